/*
 * Immutable holder of one attempt count, stored as given with no range check.
 */
package app.policy;

/** A retry policy: how many attempts. */
public final class Policy {
    public final int attempts;

    public Policy(int attempts) {
        this.attempts = attempts;
    }
}
