/*
 * Plain mutable state with public fields. Nothing here takes the lock, so code that touches
 * running, startTime, stopTime or laps must hold it. Times are in seconds.
 */
package clock;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/** A stopwatch that keeps lap times, guarded by its lock. */
public final class LapTimer {
	public final ReentrantLock lock = new ReentrantLock();
	public final ArrayList laps = new ArrayList();
	public final TimeUnit unit = TimeUnit.SECONDS;
	public boolean running;
	public long startTime;
	public long stopTime;
}
