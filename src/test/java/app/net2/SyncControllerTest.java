/*
 * SyncController combines an active flag held by ConfigHolder with the enabled flag of the
 * ClientConfig in SettingsSource. startJobs emits exactly one status to the given collector and
 * starts firstJob and secondJob as two separate WorkScopes. output already holds the status
 * computed at construction.
 */
package app.net2;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SyncControllerTest {
    /**
     * enabled goes into the ClientConfig and active into the ConfigHolder's state.
     */
    static SyncController controller(boolean enabled, boolean active) {
        return new SyncController(new holders.ConfigHolder(new flows.ValueState(active)),
                new prefs.SettingsSource(new flows.ValueState(new ClientConfig(enabled))));
    }

    static Status startJobs(SyncController controller) {
        List<Object> emitted = new ArrayList<>();
        Object r = SyncController.startJobs(controller, (value, cont) -> {
            emitted.add(value);
            return unit.Done.INSTANCE;
        }, null);
        assertSame(unit.Done.INSTANCE, r);
        assertEquals(1, emitted.size());
        return (Status) emitted.get(0);
    }

    /**
     * Polls for up to 5 s until the scope's job has no children left, that is, until the work it
     * launched has finished.
     */
    static void awaitJobs(jobs.WorkScope scope) throws InterruptedException {
        kotlinx.coroutines.Job job = kotlinx.coroutines.JobKt.getJob(scope.getCoroutineContext());
        for (int i = 0; i < 500 && job.getChildren().iterator().hasNext(); i++) {
            Thread.sleep(10);
        }
        assertFalse(job.getChildren().iterator().hasNext());
    }

    @Test
    public void startJobsEmitsStatusAndRunsBothJobs() throws Exception {
        SyncController controller = controller(true, true);
        assertSame(StandardStatus.INSTANCE, startJobs(controller));
        assertNotNull(controller.firstJob);
        assertNotNull(controller.secondJob);
        assertNotSame(controller.firstJob, controller.secondJob);
        awaitJobs(controller.firstJob);
        awaitJobs(controller.secondJob);
    }

    @Test
    public void statusForEachCombination() {
        // Only enabled together with inactive gives FallbackStatus; every other combination gives
        // StandardStatus.
        assertSame(StandardStatus.INSTANCE, startJobs(controller(false, false)));
        assertSame(StandardStatus.INSTANCE, startJobs(controller(false, true)));
        assertSame(FallbackStatus.INSTANCE, startJobs(controller(true, false)));
        assertSame(StandardStatus.INSTANCE, startJobs(controller(true, true)));
    }

    @Test
    public void constructionCollectsStateIntoOutput() {
        // The status is already in output right after construction, without calling startJobs.
        assertSame(FallbackStatus.INSTANCE, controller(true, false).output.getValue());
    }
}
