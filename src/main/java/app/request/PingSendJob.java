package app.request;

import androidx.datastore.preferences.protobuf.biz;

import dnu.zsb;

import gpa.nnk;

import id.flutter.sdk.model.TelemetryPingInputModel;

/** Sends a telemetry ping request to the API on a background coroutine thread. */
public final class PingSendJob extends vgg.og implements qyu.rtq {

	/** The ping scheduler that initiated this job. */
	public final PingScheduler pinger;

	/** The telemetry ping request model to send. */
	public final TelemetryPingInputModel model;

	/** Creates a new ping send job for the given pinger and model. */
	public PingSendJob(PingScheduler pinger, TelemetryPingInputModel model, continuation.ContinuationHandle completion) {
		super(2, completion);
		this.pinger = pinger;
		this.model = model;
	}

	/** Create a copy of this job with a new continuation. */
	@Override
	public final continuation.ContinuationHandle hee(continuation.ContinuationHandle complex, Object original) {
		return new PingSendJob(this.pinger, this.model, complex);
	}

	/** Invoke the job on a coroutine scope. */
	@Override
	public final Object ssf(Object scope, Object completion) {
		return ((PingSendJob) this.hee((continuation.ContinuationHandle) completion, (nnk) scope)).xey(zsb.nsj);
	}

	/** Execute the ping send job and return the result. */
	@Override
	public final Object xey(Object result) {
		ym.ous coroutineSuspended = ym.ous.COROUTINE_SUSPENDED;
		biz.uep(result);
		long next = PingScheduler.sendPing(this.pinger, this.model);
		synchronized (this.pinger) {
			this.pinger.scheduleNext(next);
		}
		return zsb.nsj;
	}
}
