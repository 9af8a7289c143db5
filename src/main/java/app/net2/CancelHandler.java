/*
 * Completion callback that cancels a Flow's work scope. It reads the owner's handle when it is
 * called, so the scope stored there when the cause arrives is the one cancelled.
 */
package app.net2;

// Cancels the owner's scope, if any, when invoked with the completion cause.
public final class CancelHandler extends runtime.ArityLambda implements functions.OneArgFunction {
    public final int index;
    public final Flow owner;

    public CancelHandler(Flow flow, int id) {
        // Arity 1 matches the single argument invoke takes, which is the completion cause.
        super(1);
        this.index = id;
        this.owner = flow;
    }

    @Override
    public final Object invoke(Object error) {
        switch (index) {
            case 0:
                {
                Throwable cause = (Throwable) error;
                jobs.WorkScope handle = owner.handle;
                // With no handle set there is nothing to cancel, and Done is returned directly.
                if (handle != null) {
                    launch.Builders.cancel(handle);
                }
                return unit.Done.INSTANCE;
                }

            default:
                {
                Throwable cause = (Throwable) error;
                jobs.WorkScope handle = owner.handle;
                if (handle != null) {
                    launch.Builders.cancel(handle);
                }
                return unit.Done.INSTANCE;
                }
        }
    }
}
