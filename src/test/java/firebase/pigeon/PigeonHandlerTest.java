/*
 * Sends each host call through PigeonHandler on a Robolectric main looper, then checks the reply
 * list and the state left on the FirebaseAnalytics instance that HostApiImpl wraps. A successful
 * reply is a one-entry list holding the result, with null for calls that return nothing. A failure
 * is a three-entry list whose first entry is the error code or the exception's class name. Both
 * tests' calls in a method share one analytics instance, so their order matters: later assertions
 * read state that earlier calls left behind.
 */
package firebase.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PigeonHandlerTest {
    private final FirebaseAnalytics analytics = new FirebaseAnalytics();
    private final HostApiImpl api = new HostApiImpl(analytics);

    /**
     * Sends args as the message list for methodId and waits for the reply callback. Each round
     * idles the main looper so that posted work runs, then sleeps 10 ms if no reply has come yet.
     * It gives up after 500 rounds, about five seconds. The one-element array lets the lambda
     * store the reply, because a local variable that a lambda captures must be effectively final.
     */
    private List<?> call(int methodId, Object... args) throws InterruptedException {
        final Object[] answer = new Object[1];
        new PigeonHandler(api, methodId).onMessage(Arrays.asList(args), reply -> answer[0] = reply);
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (answer[0] == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull("no reply for " + methodId, answer[0]);
        return (List<?>) answer[0];
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new HashMap<>();
        m.put(key, value);
        return m;
    }

    @Test
    public void answersAllHostCalls() throws Exception {
        Map<String, Object> event = map("eventName", "opened");
        event.put("parameters", map("screen", "home"));
        assertEquals(Collections.singletonList(null), call(0, event));
        assertEquals("opened", analytics.events.get(0).getKey());
        assertEquals("home", analytics.events.get(0).getValue().get("screen"));

        assertTrue(call(1).get(0) instanceof Long);
        String instanceId = (String) call(2).get(0);
        assertNotNull(instanceId);

        assertEquals(1, call(3, map("origin", "app")).size());
        assertEquals("app", analytics.defaultParameters.get("origin"));

        List<?> unimplemented = call(4, map("email", "x"));
        assertEquals("unimplemented", unimplemented.get(0));
        assertEquals(3, unimplemented.size());

        call(5, "user-1");
        assertEquals("user-1", analytics.userId);
        call(6, "tier", "gold");
        assertEquals("gold", analytics.userProperties.get("tier"));
        call(9, 5000L);
        assertEquals(5000L, analytics.sessionTimeoutMillis);
        call(10, map("ad_storage", Boolean.TRUE));
        assertEquals(Boolean.TRUE, analytics.consent.get("ad_storage"));

        // Call 8 must clear the user id that call 5 set and must hand out a new instance id, so
        // the id captured earlier is compared with a fresh query.
        call(8);
        assertNull(analytics.userId);
        assertFalse(instanceId.equals(call(2).get(0)));

        // Disabling collection comes last because afterwards the instance id query replies with
        // null, which would break the checks above.
        call(7, Boolean.FALSE);
        assertFalse(analytics.collectionEnabled);
        assertEquals(Collections.singletonList(null), call(2));
    }

    @Test
    public void serviceFailureReachesReplyAsError() throws Exception {
        List<?> error = call(6, "", "v");
        assertEquals(3, error.size());
        assertEquals("IllegalArgumentException", error.get(0));
        assertTrue(((String) error.get(1)).contains("name is required"));

        error = call(0, map("parameters", null));
        assertEquals("IllegalArgumentException", error.get(0));
        assertTrue(analytics.events.isEmpty());
    }
}
