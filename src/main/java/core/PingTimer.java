package core;

import java.util.Timer;
import java.util.TimerTask;

/** Runs tasks after a delay on a background timer thread. */
public final class PingTimer {
	/** The running timer, or null when idle. */
	public Timer timer;

	/** Runs the task after delayMillis, then every periodMillis when that is above 0. */
	public synchronized void schedule(long delayMillis, long periodMillis, final Runnable task) {
		if (timer == null) {
			timer = new Timer("ping-timer", true);
		}
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				task.run();
			}
		};
		if (periodMillis > 0) {
			timer.schedule(timerTask, delayMillis, periodMillis);
		} else {
			timer.schedule(timerTask, delayMillis);
		}
	}

	/** Cancels all scheduled tasks. */
	public synchronized void cancel() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
