package firebase.pigeon;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PairMessageCodecTest {
    private final PairMessageCodec codec = new PairMessageCodec();

    private Object roundTrip(Object value) {
        ByteBuffer buffer = codec.encodeMessage(value);
        buffer.rewind();
        return codec.decodeMessage(buffer);
    }

    @Test
    public void errorDetailsRoundTrip() {
        Map<Object, Object> details = new HashMap<>();
        details.put("reason", "quota");
        details.put("retry", 3);
        ErrorDetails in = new ErrorDetails("limit", details);
        assertEquals(in, roundTrip(in));
        assertEquals(Arrays.asList(new ErrorDetails("none", null), "x"),
                roundTrip(Arrays.asList(new ErrorDetails("none", null), "x")));
    }

    @Test
    public void otherValuesGoToBaseCodec() {
        List<Object> values = Arrays.asList(1, 5000000000L, 2.5, true, null, "text");
        assertEquals(values, roundTrip(values));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unsupportedValueIsRefused() {
        codec.encodeMessage(new Object());
    }
}
