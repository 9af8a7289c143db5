/*
 * Immutable holder of the service's owner object, stored as given.
 */
package app.measurement;

/** The measurement service and its owner. */
public final class MeasurementService {
    public final Object owner;

    public MeasurementService(Object owner) {
        this.owner = owner;
    }
}
