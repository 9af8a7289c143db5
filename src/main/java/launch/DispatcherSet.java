package launch;

public final class DispatcherSet {
    public static final dispatch.Dispatcher background = new dispatch.Dispatcher(kotlinx.coroutines.Dispatchers.getDefault());

    private DispatcherSet() {
    }
}
