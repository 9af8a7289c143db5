/*
 * A serializable wrapper whose equality, hash and text all come from the exception it holds; a
 * null exception makes equals and hashCode throw.
 */
package outcome;

import java.io.Serializable;

/** A failed outcome holding its exception. */
public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        // Two Failures are equal when their exceptions are equal by Throwable.equals.
        return other instanceof Failure && exception.equals(((Failure) other).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
