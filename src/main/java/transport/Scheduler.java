package transport;

/** Schedules events for sending. */
public interface Scheduler {
}
