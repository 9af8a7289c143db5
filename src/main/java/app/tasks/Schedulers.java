/*
 * Holds one shared Dispatcher over kotlinx's IO pool, created at class load; the class cannot be
 * instantiated.
 */
package app.tasks;

import app.runtime.Dispatcher;

/** Shared dispatchers. */
public final class Schedulers {
    public static final Dispatcher background = new Dispatcher(kotlinx.coroutines.Dispatchers.getIO());

    private Schedulers() {
    }
}
