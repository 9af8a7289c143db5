/*
 * Each Logger owns a debug Channel that appends "message: value" lines to an in-memory list; for
 * example, log(3, "count") adds "count: 3".
 */
package app.measurement;

import java.util.ArrayList;
import java.util.List;

/** The measurement logger with its debug channel. */
public final class Logger {
    public final Channel debug = new Channel();

    public static final class Channel {
        public final List<String> lines = new ArrayList<>();

        public void log(Object value, String message) {
            lines.add(message + ": " + value);
        }
    }
}
