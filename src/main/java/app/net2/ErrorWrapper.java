/*
 * Named wrapper around one ErrorTarget. Its text form ends with the target followed by a closing
 * parenthesis.
 */
package app.net2;

// Wraps an ErrorTarget; two wrappers are equal when they hold the same target.
public final class ErrorWrapper extends NamedBase {
    public final ErrorTarget target;

    public ErrorWrapper(ErrorTarget target) {
        super(strings.StringDecoder.decode(""));
        runtime.Checks.checkNotNull(target, strings.StringDecoder.decode(""));
        this.target = target;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ErrorWrapper)) {
            return false;
        }
        // Targets are compared by reference, and hashCode uses the target's own hashCode, so the
        // same target object always yields equal wrappers with equal hashes.
        if(this.target != ((ErrorWrapper)other).target) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(strings.StringDecoder.decode(""));
        sb.append(this.target);
        sb.append(')');
        return sb.toString();
    }
}
