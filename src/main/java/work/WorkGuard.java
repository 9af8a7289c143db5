package work;

/** Guards work. */
public interface WorkGuard {
}
