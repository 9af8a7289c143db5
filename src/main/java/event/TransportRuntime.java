/*
 * Holds a scheduler and two separate TimeSource clocks, one named for event time and one for
 * uptime, all three fixed at construction.
 */
package event;

/** The transport runtime: its scheduler and clocks. */
public final class TransportRuntime {
    public final transport.Scheduler scheduler;
    public final func.TimeSource eventClock;
    public final func.TimeSource uptimeClock;

    public TransportRuntime(transport.Scheduler scheduler, func.TimeSource eventClock, func.TimeSource uptimeClock) {
        this.scheduler = scheduler;
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
    }
}
