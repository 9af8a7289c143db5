/*
 * Checks that the measurement record classes keep their constructor values, that withOutcome and
 * withCount return new copies, and that empty ids, missing names and negative numbers are rejected
 * with IllegalArgumentException.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import org.junit.Test;

public class MeasurementRecordsTest {

    /**
     * Fixes every field but size and duration, so each validation test varies exactly one value.
     */
    private static UploadStats stats(long size, long duration) {
        return new UploadStats("app", "upload", 10L, 1L, size, 2L, duration, 5L, null, null, null);
    }

    @Test
    public void recordsKeepTheirValues() {
        EventRecord event = new EventRecord("app", "auto", "open", 42L, "p");
        assertEquals("open", event.eventName);
        assertEquals(42L, event.timestamp);
        UploadRequest request = new UploadRequest(7L, null, "https://localhost/a", new HashMap(), new UploadPolicy(), 1L, 2L, 3L, 0);
        assertEquals("https://localhost/a", request.url);
        // UploadWindow keeps its first argument as startTime.
        assertEquals(5L, new UploadWindow(5L, 9L, true, null).startTime);
    }

    @Test
    public void withOutcomeAndWithCountGiveNewRecords() {
        UploadStats s = stats(100L, 3L);
        UploadStats done = s.withOutcome(20L, 1L, Boolean.TRUE);
        // withOutcome leaves the original untouched, so s still has no endTime.
        assertNotSame(s, done);
        assertEquals(Long.valueOf(20L), done.endTime);
        assertEquals(Boolean.TRUE, done.success);
        assertNull(s.endTime);
        // withCount keeps the outcome already set, endTime 20, and changes only count, from 2 to 9
        // in the copy; done keeps 2.
        UploadStats counted = done.withCount(9L);
        assertEquals(9L, counted.count);
        assertEquals(2L, done.count);
        assertEquals(Long.valueOf(20L), counted.endTime);
    }

    @Test(expected = IllegalArgumentException.class)
    public void eventRecordRefusesEmptyAppId() {
        new EventRecord("", "auto", "open", 1L, null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void eventRecordRefusesEmptyName() {
        new EventRecord("app", "auto", null, 1L, null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void statsRefuseNegativeSize() {
        stats(-1L, 3L);
    }

    @Test(expected = IllegalArgumentException.class)
    public void statsRefuseNegativeDuration() {
        stats(1L, -3L);
    }

    @Test(expected = IllegalArgumentException.class)
    public void statsRefuseNegativeTimestamp() {
        // The third argument, here -1, is the refused timestamp; the trailing nulls are accepted,
        // as stats shows.
        new UploadStats("app", "upload", -1L, 1L, 1L, 1L, 1L, null, null, null, null);
    }
}
