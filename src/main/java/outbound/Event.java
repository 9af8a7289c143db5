/*
 * Pairs a payload object with an integer priority in final fields.
 */
package outbound;

/** An event to send: its payload and priority. */
public final class Event {
    public final Object payload;
    public final int priority;

    public Event(Object payload, int priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
