/*
 * Holds a Logger. checkInitialized throws IllegalStateException when given null, so callers run it
 * before they use the logger.
 */
package app.measurement;

/** Hosts the measurement logger. */
public final class MeasurementHost {
    public final Logger log;

    public MeasurementHost(Logger log) {
        this.log = log;
    }

    public static void checkInitialized(Logger logger) {
        if (logger == null)
            throw new IllegalStateException("Component not created");
    }
}
