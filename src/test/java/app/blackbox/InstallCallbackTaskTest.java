/*
 * Checks how InstallCallbackTask turns an InstallResult and an op code into a result map, and how
 * ErrorCallbackTask reports a failure. Both tasks run directly on the test thread, and a Recorder
 * keeps the last answer.
 */
package app.blackbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import channel.ResultCallback;

import java.util.Map;

import org.junit.Test;

import top.niunaijun.blackbox.BlackBoxCore;
import top.niunaijun.blackbox.entity.pm.InstallResult;

public class InstallCallbackTaskTest {
    static final class Recorder implements ResultCallback {
        Object result;
        String code;
        String message;

        @Override
        public void success(Object result) {
            this.result = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Runs the task synchronously and casts what success received to a Map; the result stays null
     * if the task called error instead.
     */
    private static Map report(InstallResult result, int op) {
        Recorder r = new Recorder();
        new InstallCallbackTask(r, result, op).run();
        return (Map) r.result;
    }

    @Test
    public void reportsInstallResult() {
        // Op 0 with this successful install gives success TRUE and an empty message.
        InstallResult ok = BlackBoxCore.get().installPackageAsUser("com.example.install", 3);
        Map map = report(ok, 0);
        assertEquals(Boolean.TRUE, map.get("success"));
        assertEquals("", map.get("message"));
    }

    @Test
    public void failureAlwaysReportsFalse() {
        InstallResult r = new InstallResult();
        r.success = true;
        // Op 1 reports FALSE even though success is set, and null packageName and msg come back as
        // empty text and a fixed message.
        Map map = report(r, 1);
        assertEquals(Boolean.FALSE, map.get("success"));
        assertEquals("", map.get("packageName"));
        assertEquals("Installation failed", map.get("message"));
        r.packageName = "p";
        r.msg = "bad";
        // Op 7 echoes the packageName and msg fields as they are.
        map = report(r, 7);
        assertEquals("p", map.get("packageName"));
        assertEquals("bad", map.get("message"));
    }

    @Test
    public void completedAcceptsNull() {
        // Op 2 accepts a null result and answers FALSE with its own message; given a result, it
        // echoes success and msg.
        Map map = report(null, 2);
        assertEquals(Boolean.FALSE, map.get("success"));
        assertEquals("Install completed", map.get("message"));
        InstallResult r = new InstallResult();
        r.success = true;
        r.msg = "done";
        map = report(r, 2);
        assertEquals(Boolean.TRUE, map.get("success"));
        assertEquals("done", map.get("message"));
    }

    @Test
    public void errorCallbackGivesPlainError() {
        Recorder r = new Recorder();
        // Op 8 answers through error, with code ERROR and the exception's message, and never
        // through success.
        new ErrorCallbackTask(r, new RuntimeException("fail"), 8).run();
        assertEquals("ERROR", r.code);
        assertEquals("fail", r.message);
        assertNull(r.result);
    }
}
