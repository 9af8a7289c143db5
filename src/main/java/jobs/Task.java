package jobs;

/** A queued piece of work. */
public interface Task {
}
