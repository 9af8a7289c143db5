// Stand-in for the telemetry server (outside code the app posts pings and events to): a small HTTP server on
// loopback that keeps what is posted and answers each post with its configured interval as TelemetryPingData JSON.
package telemetry;

import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpServer;

import id.flutter.sdk.model.TelemetryPingData;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TelemetryServer {
    /** Path and body of each post received, in order. */
    public final List<String[]> received = new CopyOnWriteArrayList<>();
    /** Interval in seconds given in every answer. */
    public final long interval;
    private final HttpServer server;

    public TelemetryServer(long interval) throws java.io.IOException {
        this.interval = interval;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final byte[] answer = new Moshi.Builder().build().adapter(TelemetryPingData.class)
                .toJson(new TelemetryPingData(interval)).getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.add(new String[] {exchange.getRequestURI().getPath(), new String(in.readAllBytes(), StandardCharsets.UTF_8)});
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
    }

    public TelemetryServer start() {
        server.start();
        return this;
    }

    /** The base URL clients post to, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
