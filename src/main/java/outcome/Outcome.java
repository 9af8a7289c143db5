/*
 * Boxes a result value and reads exceptions out of either failure form, this project's Failure or
 * Kotlin's Result.Failure.
 */
package outcome;

/** A boxed result: a value or a {@link Failure}. */
public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }

    /** The exception of a failed result (ours or Kotlin's), otherwise null. */
    public static Throwable errorOf(Object value) {
        // For example, errorOf(new Failure(e)) gives e, while errorOf("x") and errorOf(null) give
        // null.
        if (value instanceof Failure) {
            return ((Failure) value).exception;
        }
        if (value instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) value).exception;
        }
        return null;
    }
}
