package work;

/** Schedules work. */
public interface WorkScheduler {
}
