/*
 * Fetches the first element of the client's stream and hands the outcome, success or failure, to a
 * listener on the session dispatcher. invokeSuspend is a label-driven state machine: label 1
 * covers building the stream wrapper, 2 waiting for its first element, and 3 the final hand-off to
 * ErrorReporter. An Exception while building or awaiting is logged and turned into a failure
 * wrapping SessionFetchException, so the listener gets a result rather than an exception.
 */
package app.session;

import android.util.Log;

import outcome.Results;

import app.resumable.ResumableStream;

import app.workflow.DataStream;
import app.workflow.Flows;
import app.workflow.ReceiverList;

import app.measurement.FlagValues;

import app.client.Client;

import codec.Assertions;

import jobs.CoroutineBuilders;

import settings.SessionFetchException;

public final class InitTask extends coroutine.SuspendBlock implements function.BinaryFunction {
    public final results.ResultListener $collector;
    /**
     * Resume point for invokeSuspend: 0 on first entry, then raised to 1, 2 and 3 before each call
     * that may suspend, so the next resumption lands on the matching branch.
     */
    public int label;

    public InitTask(results.ResultListener collector, execution.ResumeHandle completion) {
        super(2, completion);
        this.$collector = collector;
    }

    @Override
    public final execution.ResumeHandle create(execution.ResumeHandle completion, Object value) {
        return new InitTask(this.$collector, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitTask) create((execution.ResumeHandle) obj2, obj)).invokeSuspend(outcome.Empty.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = suspension.SuspendSignal.COROUTINE_SUSPENDED;
        int i = this.label;
        completed:
        {
            Exception err;
            failed:
            {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                // A label above 3 has no step to resume, so this resumption is
                                // rejected.
                                throw new IllegalStateException(xorDecode(1621, ""));
                            }
                            Results.throwOnFailure(obj);
                            return outcome.Empty.INSTANCE;
                        }
                        try {
                            Results.throwOnFailure(obj);
                            // Resumed at label 2 with the stream's first element already in obj,
                            // so control skips straight to delivery.
                            break completed;
                        } catch (Exception e) {
                            err = e;
                            break failed;
                        }
                    }
                    try {
                        // Resumed at label 1: obj holds the receiver list, and control falls
                        // through to the awaitFirst step below.
                        Results.throwOnFailure(obj);
                    } catch (Exception e) {
                        err = e;
                        break failed;
                    }
                } else {
                    Results.throwOnFailure(obj);
                    try {
                        // The label is set before the work, so a suspension while building the
                        // stream resumes in the label 1 branch.
                        this.label = 1;
                        Client apiClient = FlagValues.client;
                        Assertions.checkNotNull(apiClient);
                        DataStream stream = apiClient.stream;
                        Object item = new ResumableStream(stream, 2);
                        if (item == suspended) {
                            return suspended;
                        }
                        obj = item;
                    } catch (Exception e) {
                        err = e;
                        break failed;
                    }
                }
                try {
                    ReceiverList receivers = (ReceiverList) obj;
                    this.label = 2;
                    // awaitFirst takes this block as its continuation; if it suspends, the element
                    // arrives later as obj at label 2.
                    obj = Flows.awaitFirst(receivers, this);
                    if (obj == suspended) {
                        return suspended;
                    }
                    break completed;
                } catch (Exception e) {
                    err = e;
                }
            }
            // turn the exception into a failure result
            String prefix = xorDecode(46802, "");
            String s1 = xorDecode(22225, "");
            // A null exception message is appended by StringBuilder as the text null.
            String message = new StringBuilder(s1).append(err.getMessage()).toString();
            Results.hiddenText(26851, "");
            Assertions.checkParameterNotNull(message, Results.hiddenText(42649, ""));
            // The cause is logged at error level before the failure is built, because the listener
            // only sees a new SessionFetchException.
            Log.e(Results.hiddenText(35791, ""), "" + prefix + "" + message);
            char[] chars = ""
                    .toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] ^= 0xfdaf;
            }
            String reason = new String(chars);
            obj = Results.createFailure(new SessionFetchException(reason));
        }
        // deliver the outcome on the session dispatcher
        mainthread.MainDispatcher dispatcher = SessionManager.dispatcher;
        results.ResultListener collector = this.$collector;
        // obj is now either the first stream element or the Failure built above, and ErrorReporter
        // receives it with the listener.
        ErrorReporter reporter = new ErrorReporter(collector, obj, null);
        // Label 3 is set before dispatching, so resuming after runWith only checks the outcome and
        // returns.
        this.label = 3;
        if (CoroutineBuilders.runWith(dispatcher, reporter, this) == suspended) {
            return suspended;
        }
        return outcome.Empty.INSTANCE;
    }

    // XOR-decodes a string with a key that grows with the position.
    public static String xorDecode(int k, String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The key rises by one per character: with k = 10 the first char is XORed with 10 and
            // the second with 11, and the mask keeps each result in char range.
            chars[i] = (char) ((chars[i] ^ (k + i)) & 65535);
        }
        String s2 = new String(chars);
        return s2;
    }
}
