/*
 * Synchronous JSON-over-HTTP client. post reads the base URL from a system property on every call,
 * serializes the model with Moshi by its runtime class, POSTs it and returns the body text. call
 * wraps post, parses the answer as TelemetryPingData, and returns any exception as a FailureResult
 * instead of throwing.
 */
package core;

import com.squareup.moshi.Moshi;

import id.flutter.sdk.model.TelemetryPingData;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Client of the telemetry server: posts models as JSON (written by the project's own Moshi adapters,
 * which Moshi finds for each @JsonClass model) to the base URL from the system property {@link #BASE_URL_PROPERTY} and reads the answer back.
 */
public class ApiClient {
	/** Setting that holds the server's base URL. */
	public static final String BASE_URL_PROPERTY = "telemetry.baseUrl";

	public final Moshi moshi = new Moshi.Builder().build();

	/** Posts the model to the path and reads the answer as TelemetryPingData; a failure gives lang.FailureResult. */
	public Object call(String path, Object model) {
		try {
			// Blocks the calling thread for the whole exchange.
			String answer = post(path, model);
			TelemetryPingData data = moshi.adapter(TelemetryPingData.class).fromJson(answer);
			return data;
		} catch (Exception e) {
			// Covers a missing base URL, connection errors, non-2xx status and parse failures
			// alike.
			return new lang.FailureResult(e);
		}
	}

	/** Posts the model as JSON to base URL + path and returns the answer's body; throws on failure. */
	public String post(String path, Object model) throws Exception {
		// Read on each call, so a changed property takes effect on the next post.
		String base = System.getProperty(BASE_URL_PROPERTY);
		if (base == null) {
			throw new IllegalStateException("no base URL set in " + BASE_URL_PROPERTY);
		}
		// The adapter is chosen by the model's runtime class, not by a declared type.
		String json = moshi.adapter((Type) model.getClass()).toJson(model);
		// Plain concatenation with no separator added, so base and path must join correctly by
		// themselves.
		HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
		try {
			conn.setRequestMethod("POST");
			// Connecting and each read wait at most 5000 ms before timing out with an exception.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// Needed before getOutputStream so the request can carry a body.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			// try-with-resources closes the body stream before the status is read.
			try (OutputStream out = conn.getOutputStream()) {
				out.write(json.getBytes(StandardCharsets.UTF_8));
			}
			// Blocks until the server's status line arrives.
			int code = conn.getResponseCode();
			// Only 2xx passes: 204 goes on with an empty body, while 404 throws IOException with
			// the message HTTP 404.
			if (code < 200 || code >= 300) {
				throw new java.io.IOException("HTTP " + code);
			}
			try (InputStream in = conn.getInputStream()) {
				// The whole body is read into memory before decoding as UTF-8.
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} finally {
			// Runs on every path, including the non-2xx throw.
			conn.disconnect();
		}
	}
}
