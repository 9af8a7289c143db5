/*
 * An immutable backend name and priority; withPriority returns a new instance with the same
 * backend and leaves the original unchanged.
 */
package event;

/** Where events go: a backend name and a priority. */
public final class TransportContext {
    public final String backendName;
    public final int priority;

    public TransportContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public TransportContext withPriority(int priority) {
        return new TransportContext(backendName, priority);
    }
}
