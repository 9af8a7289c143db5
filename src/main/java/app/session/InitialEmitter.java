/*
 * Suspendable block that, when run, emits one Result to its listener holding a failure whose cause
 * is a SessionFetchException. As in the other emitters, invoke runs a fresh copy made by create
 * with the caller's completion handle and returns the empty outcome without suspending.
 */
package app.session;

import outcome.Results;

import settings.SessionFetchException;

public final class InitialEmitter extends coroutine.SuspendBlock implements function.BinaryFunction {
    public final results.ResultListener $collector;

    public InitialEmitter(results.ResultListener collector, execution.ResumeHandle completion) {
        super(2, completion);
        this.$collector = collector;
    }

    @Override
    public final execution.ResumeHandle create(execution.ResumeHandle completion, Object value) {
        return new InitialEmitter(this.$collector, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitialEmitter emitter = (InitialEmitter) create((execution.ResumeHandle) obj2, obj);
        outcome.Empty unit = outcome.Empty.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        char[] chars = ""
                .toCharArray();
        int i = 0;
        for (int j = 0; j < chars.length; j++) {
            chars[j] ^= 0x70fd;
        }
        String message = new String(chars);
        // The message comes from the loop above, which XORs each character with one fixed key.
        SessionFetchException error = new SessionFetchException(message);
        char[] chars2 = "".toCharArray();
        for (; i < chars2.length; i++) {
            chars2[i] ^= 0x4b77;
        }
        new String(chars2);
        // report the initial state as a failure
        outcome.Failure failure = Results.createFailure(error);
        // The listener receives the Failure wrapped in a Result rather than a thrown exception, so
        // it has to inspect the value.
        this.$collector.emit(new Result(failure));
        return outcome.Empty.INSTANCE;
    }
}
