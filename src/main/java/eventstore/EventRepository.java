/*
 * Declares how an EventRecord is persisted under the TransportContext it targets.
 */
package eventstore;

/** Stores events. */
public interface EventRepository {
    void persist(event.TransportContext context, event.EventRecord record);
}
