/*
 * Passes the arity through to Kotlin's Lambda base.
 */
package runtime;

/** kotlin.jvm.internal.Lambda under this project's name. */
public abstract class ArityLambda extends kotlin.jvm.internal.Lambda<Object> {
    public ArityLambda(int arity) {
        super(arity);
    }
}
