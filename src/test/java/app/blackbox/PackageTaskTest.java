/*
 * Drives PackageTask against the shared BlackBoxCore under Robolectric by installing packages for
 * given users and then checking each op's answer. PackageTask answers on the main looper, so run
 * idles the looper and insists on exactly one callback. ErrorCallbackTask, by contrast, answers
 * during run itself.
 */
package app.blackbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import channel.ResultCallback;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import top.niunaijun.blackbox.BlackBoxCore;

@RunWith(RobolectricTestRunner.class)
public class PackageTaskTest {
    /**
     * Counts calls across success and error, so run can prove the task answers once and only after
     * the looper runs.
     */
    static final class Recorder implements ResultCallback {
        int calls;
        Object result;
        String code;
        String message;

        @Override
        public void success(Object result) {
            calls++;
            this.result = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            calls++;
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Takes the Recorder back from the task's callback field, so the task must keep the callback
     * it was given.
     */
    private static Recorder run(PackageTask task) {
        Recorder r = (Recorder) task.callback;
        task.run();
        assertEquals(0, r.calls); // answered on the main looper, not before it runs
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, r.calls);
        return r;
    }

    /**
     * Uses the (package, user, callback, op) constructor and returns only the success value.
     */
    private static Object answer(String pkg, int user, int op) {
        return run(new PackageTask(pkg, user, new Recorder(), op)).result;
    }

    @Test
    public void checksInstalledPerUser() {
        BlackBoxCore.get().installPackageAsUser("com.example.one", 0);
        BlackBoxCore.get().installPackageAsUser("com.example.two", 1);
        // Op 5 answers whether the package is installed for that user: one is on user 0 only, so
        // user 1 gives FALSE. Ops 99 and 4 answer the same way.
        assertEquals(Boolean.TRUE, answer("com.example.one", 0, 5));
        assertEquals(Boolean.FALSE, answer("com.example.one", 1, 5));
        assertEquals(Boolean.TRUE, answer("com.example.two", 1, 99));
        assertEquals(Boolean.FALSE, answer("com.example.two", 0, 4));
    }

    @Test
    public void launchesThroughBothConstructors() {
        BlackBoxCore.get().installPackageAsUser("com.example.launch", 0);
        BlackBoxCore.get().installPackageAsUser("com.example.launch2", 1);
        // The other constructor takes op, callback, a null argument and the package. Op 0 in that
        // form and op 1 in the first form both answer TRUE.
        assertEquals(Boolean.TRUE, run(new PackageTask(0, new Recorder(), null, "com.example.launch")).result);
        assertEquals(Boolean.TRUE, answer("com.example.launch2", 1, 1));
    }

    @Test
    public void uninstallRemovesOnlyThatUsersPackage() {
        BlackBoxCore.get().installPackageAsUser("com.example.un", 0);
        BlackBoxCore.get().installPackageAsUser("com.example.un", 1);
        // Op 0 removes the package for user 0 only: the op 5 check then gives FALSE for user 0 and
        // TRUE for user 1.
        assertEquals(Boolean.TRUE, answer("com.example.un", 0, 0));
        assertEquals(Boolean.FALSE, answer("com.example.un", 0, 5));
        assertEquals(Boolean.TRUE, answer("com.example.un", 1, 5));
    }

    @Test
    public void clearsAndStops() {
        BlackBoxCore.get().installPackageAsUser("com.example.cs", 0);
        BlackBoxCore.get().installPackageAsUser("com.example.cs2", 1);
        // Ops 1, 2 and 3 each answer TRUE, and the final op 5 check shows the package is still
        // installed afterwards.
        assertEquals(Boolean.TRUE, answer("com.example.cs", 0, 1));
        assertEquals(Boolean.TRUE, answer("com.example.cs", 0, 2));
        assertEquals(Boolean.TRUE, answer("com.example.cs", 0, 3));
        assertEquals(Boolean.TRUE, answer("com.example.cs2", 1, 2));
        assertEquals(Boolean.TRUE, answer("com.example.cs2", 1, 3));
        assertEquals(Boolean.TRUE, answer("com.example.cs", 0, 5));
    }

    @Test
    public void missingPackageReachesError() {
        for (int op = 0; op <= 3; op++) {
            Recorder r = run(new PackageTask("com.example.absent", 0, new Recorder(), op));
            // For a package that was never installed, ops 0 to 3 call error with code ERROR and a
            // message naming the package, and never call success.
            assertEquals("ERROR", r.code);
            assertTrue(r.message.contains("com.example.absent"));
            assertNull(r.result);
        }
        Recorder r = run(new PackageTask(3, new Recorder(), null, "com.example.absent"));
        assertEquals("ERROR", r.code);
    }

    @Test
    public void errorCode6AnswersSuccessMap() {
        Recorder r = new Recorder();
        // Op 6 answers through success with a map rather than through error: success is FALSE and
        // the message is prefixed with Error: .
        new ErrorCallbackTask(r, new IllegalStateException("boom"), 6).run();
        Map map = (Map) r.result;
        assertEquals(Boolean.FALSE, map.get("success"));
        assertEquals("Error: boom", map.get("message"));
        assertNull(r.code);
    }
}
