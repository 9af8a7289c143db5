package work;

/** Stores work state. */
public interface WorkStore {
}
