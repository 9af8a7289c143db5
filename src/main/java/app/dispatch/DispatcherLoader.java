/*
 * Creates one main-thread dispatcher at class load, bound to a Handler on the main Looper. The
 * static final field keeps that single instance for the life of the process.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

/** The main-thread dispatcher. */
public final class DispatcherLoader {
    public static final mainthread.MainDispatcher dispatcher =
            new mainthread.MainDispatcher(new Handler(Looper.getMainLooper()));

    private DispatcherLoader() {
    }
}
