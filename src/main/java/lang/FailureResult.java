/*
 * Wraps a thrown exception so it can travel as an ordinary result value; exceptionOf tells it
 * apart from a success by its type.
 */
package lang;

/** A failure value: the exception a call ended with. */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }

    /** The exception of a failure value, or null for a success. */
    public static Throwable exceptionOf(Object result) {
        // null is not a FailureResult, so exceptionOf(null) returns null, the same as for a
        // success.
        return result instanceof FailureResult ? ((FailureResult) result).exception : null;
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
