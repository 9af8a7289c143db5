/*
 * Immutable holder of one target object, stored as given.
 */
package app.net;

public final class CallbackAdapter {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }
}
