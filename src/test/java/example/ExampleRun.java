package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.blackbox.PackageTask;
import channel.ResultCallback;
import core.ApiClient;
import id.flutter.sdk.model.TelemetryPingData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import telemetry.TelemetryServer;
import top.niunaijun.blackbox.BlackBoxCore;

// The short example: a few jobs' real classes set going in their Android host (Robolectric), answers printed.
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    static final class Printer implements ResultCallback {
        public void success(Object result) { System.out.println("success: " + result); }
        public void error(String code, String message, Object details) { System.out.println("error: " + code + " " + message); }
    }

    @Test
    public void run() throws Exception {
        BlackBoxCore.get().installPackageAsUser("com.example.app", 0);
        new PackageTask("com.example.app", 0, new Printer(), 5).run();
        new PackageTask("com.example.other", 0, new Printer(), 2).run();
        shadowOf(Looper.getMainLooper()).idle();
        TelemetryServer server = new TelemetryServer(30).start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        System.out.println("telemetry answer: " + new ApiClient().call("", new TelemetryPingData(3)));
        server.stop();
    }
}
