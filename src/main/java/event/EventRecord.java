/*
 * An immutable event whose transportName and payload are never null when it comes from
 * EventBuilder.build; code and metadata may be null, and the times are zero when the builder never
 * set them. The metadata map is stored by reference.
 */
package event;

import java.util.Map;

/** A built event ready to store. */
public final class EventRecord {
    public final String transportName;
    public final EncodedPayload payload;
    public final Integer code;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    public EventRecord(String transportName, EncodedPayload payload, Integer code, long eventMillis, long uptimeMillis,
            Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.code = code;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
    }
}
