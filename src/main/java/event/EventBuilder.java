/*
 * A mutable builder for EventRecord: callers set its public fields, then build checks
 * transportName first and payload second, throwing IllegalStateException for the first one that is
 * missing.
 */
package event;

import java.util.Map;

/** Builds an EventRecord; name and payload are required. */
public final class EventBuilder {
    public Map<String, String> metadata;
    public long eventMillis;
    public long uptimeMillis;
    public String transportName;
    public EncodedPayload payload;
    public Integer code;

    public EventRecord build() {
        if (transportName == null) {
            throw new IllegalStateException("Missing required properties: transportName");
        }
        if (payload == null) {
            throw new IllegalStateException("Missing required properties: encodedPayload");
        }
        // Times that were never set stay 0, while code and metadata may pass through as null.
        return new EventRecord(transportName, payload, code, eventMillis, uptimeMillis, metadata);
    }
}
