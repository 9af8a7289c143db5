/*
 * A ValueState seeded with an initial value, adding nothing further.
 */
package flows;

/** A service's state stream. */
public final class StateStream extends ValueState {
    public StateStream(Object initial) {
        super(initial);
    }
}
