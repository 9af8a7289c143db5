/*
 * Immutable event record whose constructor passes appId and eventName to Checks.requireNotEmpty
 * before storing them, while origin, timestamp and payload are stored without any check.
 */
package app.measurement;

import app.check.Checks;

public final class EventRecord {

    public final String appId;
    public final String origin;
    public final String eventName;
    public final long   timestamp;
    public final Object payload;

    public EventRecord(String appId, String origin, String eventName, long timestamp, Object payload) {
        Checks.requireNotEmpty(appId);
        Checks.requireNotEmpty(eventName);
        this.appId    = appId;
        this.origin   = origin;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.payload  = payload;
    }
}
