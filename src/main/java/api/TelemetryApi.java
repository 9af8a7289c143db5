/*
 * Posts a telemetry model through the shared ApiClient under the event name, and reports the
 * outcome as a returned value instead of a thrown exception.
 */
package api;

import core.ApiClient;

/** Sends telemetry events through the API client, to the path named by the event. */
public class TelemetryApi {
	public final ApiClient client;

	public TelemetryApi(ApiClient client) {
		this.client = client;
	}

	/** Sends the model; returns Unit, or a lang.FailureResult when sending failed. */
	public Object send(String eventName, Object model) {
		// Only Exception is caught here, so Errors raised by post still propagate to the caller.
		try {
			client.post(eventName, model);
			return kotlin.Unit.INSTANCE;
		} catch (Exception e) {
			return new lang.FailureResult(e);
		}
	}
}
