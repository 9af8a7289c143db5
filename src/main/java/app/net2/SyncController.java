/*
 * Controller whose constructor starts a collector over the service state, and whose static
 * startJobs is a two-state suspending function. The first pass logs both flags, emits a status and
 * saves the controller in the continuation. After the emit finishes, either directly or on resume,
 * it creates two background scopes, stores them in firstJob and secondJob, and launches SyncJob 0
 * and 1 in them.
 */
package app.net2;

// Collects the service state on construction; startJobs emits a status
// derived from the settings and config flags, then launches the two sync jobs.
public final class SyncController extends services.ScopedService {
    public jobs.WorkScope secondJob;
    public jobs.WorkScope firstJob;
    public final holders.ConfigHolder config;
    public final prefs.SettingsSource settings;

    public SyncController(holders.ConfigHolder config, prefs.SettingsSource settings) {
        super(NamedEntry.INSTANCE);
        strings.StringDecoder.decode("");
        strings.StringDecoder.decodeTag("");
        this.config = config;
        this.settings = settings;

        // Start the init collector.
        flows.EmitLambda collectStep = new flows.EmitLambda(this, null, 3);
        flows.StateStream state = this.state;
        runtime.Checks.checkNotNull(state, "");

        // The state stream is wrapped in WrappedFlow and transformed by ServiceCollectJob, and
        // launchIn starts it in this service's scope, so collection begins inside the constructor.
        operators.WrappedFlow gate = new operators.WrappedFlow(state, 7);
        ServiceCollectJob collectJob = new ServiceCollectJob(collectStep, this, null);
        flows.FlowLaunch.launchIn(new flows.TransformFlow(gate, collectJob), scope);
    }

    public static final Object startJobs(SyncController controller, services.Sink sink, lambdas.ContinuationBase completion) {
        holders.ConfigHolder config = controller.config;
        prefs.SettingsSource settings = controller.settings;
        StartJobsContinuation cont;
        // An existing StartJobsContinuation is reused only when its top label bit is set, and
        // adding Integer.MIN_VALUE clears that bit; for example, 0x80000001 becomes 1 and selects
        // the resume branch. Otherwise a fresh continuation wraps the caller's.
        reuse: {
            if (completion instanceof StartJobsContinuation) {
                cont = (StartJobsContinuation) completion;
                int flags = cont.label;
                if ((flags & 0x80000000) != 0) {
                    cont.label = flags + Integer.MIN_VALUE;
                    break reuse;
                }
            }
            cont = new StartJobsContinuation(controller, completion);
        }
        Object result = cont.result;
        intrinsics.SuspendState sing = intrinsics.SuspendState.COROUTINE_SUSPENDED;
        int label = cont.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(strings.StringDecoder.decodeKey(""));
            }
            // On resume, the controller is taken from the continuation, where it was saved before
            // suspending.
            controller = cont.controller;
            outcome.Results.throwOnFailure(result);
        } else {
            outcome.Results.throwOnFailure(result);
            flows.ValueState log = DiagnosticLog.log;
            String message = new StringBuilder(strings.StringDecoder.decode(""))
                    .append(((ClientConfig) settings.current.getValue()).enabled).append(strings.StringDecoder.decodeKey(""))
                    .append(((Boolean) config.activeState.getValue()).booleanValue()).toString();
            DiagnosticLog.debug(strings.StringDecoder.decodeTag(""), message);
            boolean enabled = ((ClientConfig) settings.current.getValue()).enabled;
            boolean active = (Boolean) config.activeState.getValue();
            // Fallback is chosen only for enabled=true with active=false; every other pair gives
            // StandardStatus.
            Status status = !enabled || active ? StandardStatus.INSTANCE : FallbackStatus.INSTANCE;
            cont.controller = controller;
            // Label 1 is set before emit, so a suspended emit resumes straight into the launch
            // step instead of repeating the log and emit.
            cont.label = 1;
            if (sink.emit(status, cont) == sing) {
                return sing;
            }
        }
        dispatch.Dispatcher background = launch.DispatcherSet.background;
        // Each job gets a new background scope, stored in its field before launch. A later call
        // replaces both fields with new scopes.
        launch.Builders.launch(controller.firstJob = launch.Builders.newScope(background), null, new SyncJob(controller, null, 0), 3);
        launch.Builders.launch(controller.secondJob = launch.Builders.newScope(background), null, new SyncJob(controller, null, 1), 3);
        return unit.Done.INSTANCE;
    }
}
