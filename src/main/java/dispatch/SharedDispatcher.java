/*
 * One shared instance that forwards all work to kotlinx Dispatchers.IO through Dispatcher.
 */
package dispatch;

/** The shared pool for blocking work (kotlinx Dispatchers.IO). */
public final class SharedDispatcher extends Dispatcher {
    public static final SharedDispatcher INSTANCE = new SharedDispatcher();

    private SharedDispatcher() {
        super(kotlinx.coroutines.Dispatchers.getIO());
    }
}
