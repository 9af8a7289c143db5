/*
 * Keeps a capacity and a strong flag fixed at construction, a mutable weak Context reference that
 * starts null, and one volatile static slot shared by all instances.
 */
package holder;

import android.content.Context;

import java.lang.ref.WeakReference;

/** Holds the session's context weakly, and the process-wide remote-config manager. */
public final class ContextHolder {
    /** The remote-config manager, once one is set up; null until then. */
    public static volatile Object config;
    public final int capacity;
    public final boolean strong;
    public WeakReference<Context> contextRef;

    public ContextHolder(int capacity, boolean strong) {
        this.capacity = capacity;
        this.strong = strong;
    }
}
