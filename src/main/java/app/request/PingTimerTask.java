/*
 * Runnable that acts by kind. With kind 1 it casts target to a PingScheduler, builds a ping model
 * from it and runs a PingSendJob body at once; every other kind does nothing.
 */
package app.request;

/** A runnable whose job is chosen by kind; kind 1 runs one ping of a PingScheduler through PingSendJob, which schedules the next. */
public final class PingTimerTask implements Runnable {
	public final int kind;
	public final Object target;

	public PingTimerTask(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		if (kind == 1) {
			PingScheduler pinger = (PingScheduler) target;
			// invokeSuspend is called directly with Unit, so the job body runs now, on whatever
			// thread calls run, rather than being launched in a scope.
			new PingSendJob(pinger, pinger.buildPingModel(), null).invokeSuspend(kotlin.Unit.INSTANCE);
		}
	}
}
