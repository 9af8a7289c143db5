/*
 * Immutable options pair. Client's stream uses override when it is non-null and falls back to
 * defaults otherwise.
 */
package app.client;

import app.worker.Defaults;

/** Client options: defaults and an optional override. */
public final class ClientOptions {
    public final Defaults defaults;
    public final Object override;

    public ClientOptions(Defaults defaults, Object override) {
        this.defaults = defaults;
        this.override = override;
    }
}
