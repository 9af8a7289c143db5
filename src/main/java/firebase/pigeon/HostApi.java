package firebase.pigeon;

/**
 * The Firebase Analytics host API answered by PigeonHandler.
 */
public interface HostApi {
}
