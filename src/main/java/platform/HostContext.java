package platform;

/** The host application context. */
public interface HostContext {
}
