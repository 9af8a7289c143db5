package app.request;

import id.flutter.sdk.model.TelemetryPingInputModel;

import outcome.Results;

/** Sends a telemetry ping request to the API on a background coroutine thread. */
public final class PingSendJob extends lambda.SuspendBlock implements kotlin.jvm.functions.Function2<Object, Object, Object> {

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
	public final continuation.ContinuationHandle create(continuation.ContinuationHandle complex, Object original) {
		return new PingSendJob(this.pinger, this.model, complex);
	}

	/** Invoke the job on a coroutine scope. */
	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((PingSendJob) this.create((continuation.ContinuationHandle) completion, scope)).invokeSuspend(kotlin.Unit.INSTANCE);
	}

	/** Execute the ping send job and return the result. */
	@Override
	public final Object invokeSuspend(Object result) {
		Results.throwOnFailure(result);
		long next = PingScheduler.sendPing(this.pinger, this.model);
		synchronized (this.pinger) {
			this.pinger.scheduleNext(next);
		}
		return kotlin.Unit.INSTANCE;
	}
}
