/*
 * Stores only the message in a shared value state; the tag is dropped.
 */
package app.net2;

// Keeps the last debug message.
public final class DiagnosticLog {
    public static final flows.ValueState log = new flows.ValueState("");

    private DiagnosticLog() {
    }

    public static void debug(String tag, String message) {
        log.setValue(message);
    }
}
