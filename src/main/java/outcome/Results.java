/*
 * Helpers for suspend blocks: throwOnFailure checks a result through Outcome.errorOf and throws
 * its exception, checked or not, without declaring it. createFailure builds the matching Failure.
 * hiddenText returns the text unchanged and ignores key.
 */
package outcome;

/** Result and text helpers of the suspend blocks. */
public final class Results {
    private Results() {
    }

    /** Throws the exception of a failed result (ours or Kotlin's); other values pass. */
    public static void throwOnFailure(Object result) {
        Throwable e = Outcome.errorOf(result);
        if (e != null) {
            // sneaky never returns. The throw here only tells the compiler that this path ends.
            throw sneaky(e);
        }
    }

    /** A failed result holding {@code exception}. */
    public static Failure createFailure(Throwable exception) {
        return new Failure(exception);
    }

    /** Hidden text: returned as it is. */
    public static String hiddenText(int key, String text) {
        return text;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        // The cast to T is erased at runtime, so t is thrown as it is, even when it is a checked
        // exception.
        throw (T) t;
    }
}
