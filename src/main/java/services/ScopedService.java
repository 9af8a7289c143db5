/*
 * Bundles a key, a StateStream started from that key, and a sink that stores each emitted value in
 * output.
 */
package services;

/** A service with its own scope, a state stream and a sink whose values land in output. */
public class ScopedService {
    public final Object key;
    public final flows.StateStream state;
    public final flows.ValueState output = new flows.ValueState(null);
    /**
     * Sets output and returns Done at once without touching cont, so an emit here never suspends.
     */
    public final Sink collector = (value, cont) -> {
        output.setValue(value);
        return unit.Done.INSTANCE;
    };
    public final jobs.WorkScope scope = launch.Builders.newScope(kotlinx.coroutines.Dispatchers.getUnconfined());

    public ScopedService(Object key) {
        this.key = key;
        this.state = new flows.StateStream(key);
    }
}
