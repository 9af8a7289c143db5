/*
 * Gathers a host context, a clock, a work store, upload settings and a context value in final
 * fields that the constructor sets once; no behaviour of its own is shown.
 */
package upload;

/** Uploads stored events. */
public final class UploadWorker {
    public final platform.HostContext context;
    public final func.TimeSource clock;
    public final work.WorkStore store;
    public final UploadConfig config;
    public final continuation.ContextValue contextValue;

    public UploadWorker(platform.HostContext context, func.TimeSource clock, work.WorkStore store, UploadConfig config,
            continuation.ContextValue contextValue) {
        this.context = context;
        this.clock = clock;
        this.store = store;
        this.config = config;
        this.contextValue = contextValue;
    }
}
