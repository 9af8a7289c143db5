package androidx.datastore.preferences.protobuf;

import android.util.Log;

/** Result, log and text helpers of the suspend blocks. */
public final class biz {
    private biz() {
    }

    /** Throws the exception of a failed result (ours or Kotlin's); other values pass. */
    public static void uep(Object result) {
        Throwable e = outcome.Outcome.errorOf(result);
        if (e != null) {
            throw sneaky(e);
        }
    }

    /** A failed result holding {@code exception}. */
    public static outcome.Failure krg(Throwable exception) {
        return new outcome.Failure(exception);
    }

    /** Logs {@code message} under {@code tag} at debug level. */
    public static void qex(String tag, String message) {
        Log.d(tag, message);
    }

    /** Hidden text: returned as it is. */
    public static String gqd(int key, String text) {
        return text;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
