/*
 * Immutable statistics for one upload of an event. They are checked on construction, and copy
 * methods change either the outcome fields or the count.
 */
package app.measurement;

import app.check.Checks;

public final class UploadStats {

    public final String appId;
    public final String eventName;
    public final long   timestamp;
    public final long   sequence;
    public final long   size;
    public final long   count;
    public final long   duration;
    public final Long   startTime;
    public final Long   endTime;
    public final Long   retryCount;
    public final Boolean success;

    public UploadStats(String appId, String eventName, long timestamp, long sequence,
            long size, long count, long duration, Long startTime, Long endTime,
            Long retryCount, Boolean success) {

        Checks.requireNotEmpty(appId);
        Checks.requireNotEmpty(eventName);
        // Timestamp, sequence, size and duration must pass these non-negative checks; count and
        // the nullable start, end, retry and success values are not checked.
        Checks.requireArgument(timestamp >= 0);
        Checks.requireArgument(sequence  >= 0);
        Checks.requireArgument(size      >= 0);
        Checks.requireArgument(duration  >= 0);

        this.appId     = appId;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.sequence  = sequence;
        this.size      = size;
        this.count     = count;
        this.duration  = duration;
        this.startTime = startTime;
        this.endTime   = endTime;
        this.retryCount = retryCount;
        this.success   = success;
    }

    /**
     * Copies go through the constructor, so every check runs again; only endTime, retryCount and
     * success change here.
     */
    public final UploadStats withOutcome(Long endTime, Long retryCount, Boolean success) {
        return new UploadStats(appId, eventName, timestamp, sequence, size, count,
                duration, startTime, endTime, retryCount, success);
    }

    /**
     * Only count changes, and since count is unchecked a negative value is accepted.
     */
    public final UploadStats withCount(long count) {
        return new UploadStats(appId, eventName, timestamp, sequence, size, count,
                duration, startTime, endTime, retryCount, success);
    }
}
