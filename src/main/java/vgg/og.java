package vgg;

import continuation.ContinuationHandle;

/** lambda.SuspendBlock under the names xey (invokeSuspend) and hee (create). */
public abstract class og extends lambda.SuspendBlock {

	public og(int arity, ContinuationHandle completion) {
		super(arity, completion);
	}

	public abstract ContinuationHandle hee(ContinuationHandle completion, Object value);

	public abstract Object xey(Object result);

	@Override
	public Object invokeSuspend(Object result) {
		return xey(result);
	}

	@Override
	public ContinuationHandle create(ContinuationHandle completion, Object value) {
		return hee(completion, value);
	}
}
