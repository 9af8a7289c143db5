/*
 * Suspending step that never actually suspends. In one pass invokeSuspend checks the incoming
 * result, writes payload.encode() to the holder's stream, flushes it and builds log text, in which
 * SealedBlob payloads add their timestamp and an age measured against the current clock. Any
 * Throwable from the write is described, rethrown, and sent through rethrow, so checked exceptions
 * escape without a throws clause.
 */
package app.net2;

// Writes the encoded payload to the holder's output stream and flushes it;
// a failure is reported and rethrown.
public final class StreamWriter extends lambdas.SuspendingLambda implements functions.TwoArgFunction {
    public final holders.StreamHolder output;
    public final TypedBlob payload;

    public StreamWriter(holders.StreamHolder output, TypedBlob payload, continuation.Resumable completion) {
        super(2, completion);
        this.output = output;
        this.payload = payload;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            holders.StreamHolder output = this.output;
            TypedBlob payload = this.payload;
            strings.StringDecoder.decode("");
            outcome.Results.throwOnFailure(result);
            try {
                // Flushing right after the write means Done is returned only after the stream has
                // been flushed.
                output.stream.write(payload.encode());
                output.stream.flush();
                if(payload instanceof SealedBlob) {
                    flows.ValueState value = DiagnosticLog.log;
                    strings.StringDecoder.decode("");
                    SealedBlob sealed = (SealedBlob) payload;
                    int length = ((SealedBlob) payload).salt.length;
                    strings.StringDecoder.decodeTag("");
                }
                flows.ValueState value = DiagnosticLog.log;
                // Example: a SealedBlob with timestamp 1000, checked when the clock reads 1500,
                // adds 1000 and an age of 500 to the text.
                runtime.Checks.checkNotNull(new StringBuilder("").append(payload).append("")
                        .append(payload instanceof SealedBlob
                        ? "" + ((SealedBlob) payload).timestamp + strings.StringDecoder.decode("")
                        + (System.currentTimeMillis() - ((SealedBlob) payload).timestamp) + "" : "").toString(),
                        strings.StringDecoder.decode(""));
            } catch(Throwable t) {
                runtime.Checks.checkNotNull(new StringBuilder(strings.StringDecoder.decode(""))
                        .append(t.getMessage()).toString(), strings.StringDecoder.decode(""));
                throw t;
            }
            return unit.Done.INSTANCE;
        }
        catch(Throwable t2) {
            throw rethrow(t2);
        }
    }

    @Override
    public final continuation.Resumable create(continuation.Resumable completion, Object value) {
        return new StreamWriter(this.output, this.payload, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke runs a fresh writer with Done as its input and returns Done itself, not the
        // writer's result.
        StreamWriter writer = new StreamWriter(this.output, this.payload, (continuation.Resumable) completion);
        unit.Done done = unit.Done.INSTANCE;
        writer.invokeSuspend(done);
        return done;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
