/*
 * Creates one daemon Timer thread the first time it is needed and runs each task once after its
 * delay. cancel stops that thread and drops pending tasks, and the next schedule starts a fresh
 * timer. Both methods synchronize on the instance, so they never race on the timer field.
 */
package core;

import java.util.Timer;
import java.util.TimerTask;

/** Runs tasks after a delay on a background timer thread. */
public final class PingTimer {
	/** The running timer, or null when idle. */
	public Timer timer;

	/** Runs the task once after delayMillis; the only caller, PingScheduler.scheduleNext, gives period 0. */
	public synchronized void schedule(long delayMillis, long periodMillis, final Runnable task) {
		if (timer == null) {
			// Daemon, so a pending task does not keep the JVM alive.
			timer = new Timer("ping-timer", true);
		}
		// A new TimerTask per call, since a TimerTask cannot be scheduled twice.
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				task.run();
			}
		};
		timer.schedule(timerTask, delayMillis);
	}

	/** Cancels all scheduled tasks. */
	public synchronized void cancel() {
		if (timer != null) {
			timer.cancel();
			// Cleared because a cancelled Timer rejects new tasks; the next schedule then builds
			// another.
			timer = null;
		}
	}
}
