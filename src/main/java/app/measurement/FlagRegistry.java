/*
 * One process-wide list of registered flags. CopyOnWriteArrayList lets threads iterate over a
 * snapshot while other threads add entries.
 */
package app.measurement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The registered measurement flags. */
public final class FlagRegistry {
    public static final List registered = new CopyOnWriteArrayList();

    private FlagRegistry() {
    }
}
