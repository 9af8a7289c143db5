package lang;

/** dnu.cmz under this name: a failure value, the exception a call ended with. */
public final class FailureResult extends dnu.cmz {
    public FailureResult(Throwable exception) {
        super(exception);
    }
}
