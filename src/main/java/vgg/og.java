package vgg;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Suspend-lambda base over kotlin's SuspendLambda: xey is invokeSuspend, hee is create. */
public abstract class og extends SuspendLambda implements dmh.tf {

	public og(int arity, dmh.tf completion) {
		super(arity, completion);
	}

	public abstract dmh.tf hee(dmh.tf completion, Object value);

	public abstract Object xey(Object result);

	@Override
	protected Object invokeSuspend(Object result) {
		return xey(result);
	}

	@Override
	public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
		return (Continuation) hee(wrap(completion), value);
	}

	/** Views a kotlin continuation as a dmh.tf. */
	public static dmh.tf wrap(Continuation<?> completion) {
		if (completion instanceof dmh.tf) {
			return (dmh.tf) completion;
		}
		final Continuation<Object> c = (Continuation<Object>) completion;
		return new dmh.tf() {
			@Override
			public CoroutineContext getContext() {
				return c.getContext();
			}

			@Override
			public void resumeWith(Object result) {
				c.resumeWith(result);
			}
		};
	}
}
