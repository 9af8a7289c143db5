/*
 * A Runnable that passes one map to the HostApiImpl call chosen by operation and completes the
 * task with null, or fails it with any Exception that is thrown.
 */
package firebase.pigeon;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

/**
 * Runs a map-taking call: 0 logs an event, 1 sets consent, 2 sets default event parameters.
 */
public final class MapTaskRunnable implements Runnable {
    public final int operation;
    public final HostApiImpl impl;
    public final Map map;
    public final TaskCompletionSource<Object> source;

    public MapTaskRunnable(HostApiImpl impl, Map map, TaskCompletionSource<Object> source) {
        // Defaults to operation 0, which logs an event; the argument order differs from that of
        // the four-argument constructor.
        this(map, impl, source, 0);
    }

    public MapTaskRunnable(Map map, HostApiImpl impl, TaskCompletionSource<Object> source, int operation) {
        this.operation = operation;
        this.impl = impl;
        this.map = map;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            switch (operation) {
                case 0:
                    impl.logEvent(map);
                    break;
                case 1:
                    impl.setConsent(map);
                    break;
                // Every operation other than 0 or 1 sets the default event parameters.
                default:
                    impl.setDefaultEventParameters(map);
                    break;
            }
            // The shared success path runs only after whichever call was chosen has returned.
            source.setResult(null);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
