/*
 * Suspendable block that receives one queued Task and returns once that task's join call has
 * finished, which is how SessionManager's work queue waits on each job. create stores the task in
 * L$0, and invoke runs that fresh copy with the empty outcome.
 */
package app.session;

import outcome.Results;

import jobs.LaunchedJob;
import jobs.Task;

public final class SourceCollector extends coroutine.SuspendBlock implements function.BinaryFunction {
    public int label;
    /**
     * The Task to wait for, set by create; invokeSuspend casts it to LaunchedJob.
     */
    public Object L$0;

    @Override
    public final execution.ResumeHandle create(execution.ResumeHandle completion, Object value) {
        SourceCollector sourceCollector = new SourceCollector(2, completion);
        sourceCollector.L$0 = value;
        return sourceCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SourceCollector) create((execution.ResumeHandle) obj2, (Task) obj)).invokeSuspend(outcome.Empty.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = suspension.SuspendSignal.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            Results.throwOnFailure(obj);
            Task task = (Task) this.L$0;
            // The label is set to 1 first, so if join suspends, the resumption runs the label 1
            // branch, which only checks the outcome.
            this.label = 1;
            // wait for the queued task to finish
            if (((LaunchedJob) task).join(this) == suspended) {
                return suspended;
            }
        } else if (i == 1) {
            Results.throwOnFailure(obj);
        } else {
            // Any label other than 0 or 1 has no step to resume.
            throw new IllegalStateException(xorDecode(1872, ""));
        }
        return outcome.Empty.INSTANCE;
    }

    // XOR-decodes a string with a key that grows with the position.
    private static String xorDecode(int k, String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) ((chars[i] ^ (k + i)) & 65535);
        }
        String s2 = new String(chars);
        return s2;
    }

    public SourceCollector(int arity, execution.ResumeHandle completion) {
        super(arity, completion);
    }
}
