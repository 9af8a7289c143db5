/*
 * A callback that receives null when scheduling succeeded, or the exception it failed with.
 */
package outbound;

/** Told when scheduling an event ended: null, or what failed. */
public interface ScheduleCallback {
    void onSchedule(Exception error);
}
