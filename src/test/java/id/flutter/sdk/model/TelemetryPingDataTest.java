/*
 * Round-trips TelemetryPingData through the adapter that Moshi finds for it. It checks that a
 * missing or null property is rejected with JsonDataException instead of being accepted.
 */
package id.flutter.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

/**
 * TelemetryPingData is the one model whose adapter works with the hidden (empty) JSON names: it has a
 * single property. The other adapters list several empty names, which Moshi refuses as duplicate options.
 */
public class TelemetryPingDataTest {
    private final JsonAdapter<TelemetryPingData> adapter =
            new Moshi.Builder().build().adapter(TelemetryPingData.class);

    @Test
    public void roundTripThroughGeneratedAdapter() throws Exception {
        TelemetryPingData data = new TelemetryPingData(7L);
        assertEquals(data, adapter.fromJson(adapter.toJson(data)));
    }

    @Test
    public void missingPropertyRefused() throws Exception {
        try {
            // The empty object lacks the single property, so the adapter must refuse it as a
            // required value.
            adapter.fromJson("{}");
            throw new AssertionError("expected JsonDataException");
        } catch (JsonDataException expected) {
            assertTrue(expected.getMessage().contains("Required value"));
        }
    }

    @Test
    public void nullPropertyRefused() throws Exception {
        try {
            // The key is the property's hidden JSON name, so the null reaches that property and is
            // refused.
            adapter.fromJson("{\"\":null}");
            throw new AssertionError("expected JsonDataException");
        } catch (JsonDataException expected) {
            assertTrue(expected.getMessage().contains("NULL"));
        }
    }
}
