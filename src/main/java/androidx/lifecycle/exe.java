package androidx.lifecycle;

import app.request.PingScheduler;

/** A runnable whose job is chosen by kind; kind 1 runs one ping of a PingScheduler and schedules the next. */
public final class exe implements Runnable {
	public final int kind;
	public final Object target;

	public exe(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		if (kind == 1) {
			PingScheduler pinger = (PingScheduler) target;
			long next = PingScheduler.sendPing(pinger, pinger.buildPingModel());
			synchronized (pinger) {
				pinger.scheduleNext(next);
			}
		}
	}
}
