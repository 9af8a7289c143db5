/*
 * Singleton, since the constructor is private, so results can be compared with INSTANCE by
 * identity.
 */
package base;

/**
 * The single value of a task that produces nothing.
 */
public final class NoValue {
    public static final NoValue INSTANCE = new NoValue();

    private NoValue() {
    }
}
