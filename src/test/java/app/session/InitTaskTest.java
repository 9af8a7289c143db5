package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.measurement.FlagValues;
import app.worker.Defaults;
import execution.Environment;
import jobs.CoroutineBuilders;
import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InitTaskTest {
    private final List<Object> results = new ArrayList<>();

    @Test
    public void firstFetchReportsClientDataOnMain() {
        FlagValues.client = null;
        new SessionManager("tag", RuntimeEnvironment.getApplication(), results::add,
                new Environment(Dispatchers.getUnconfined()));
        shadowOf(Looper.getMainLooper()).idle();
        results.clear();
        CoroutineBuilders.launch(CoroutineBuilders.createScope(Dispatchers.getUnconfined()), null,
                new InitTask(results::add, null), 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(Defaults.standard, ((Result) results.get(0)).value);
    }

    @Test
    public void failedFetchReportsFailureOnMain() {
        FlagValues.client = null;
        CoroutineBuilders.launch(CoroutineBuilders.createScope(Dispatchers.getUnconfined()), null,
                new InitTask(results::add, null), 3);
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        Object value = ((Result) results.get(0)).value;
        assertTrue(value instanceof outcome.Failure);
        assertTrue(((outcome.Failure) value).exception instanceof settings.SessionFetchException);
    }

    @Test
    public void emittersEmitTheirResults() {
        new InitialEmitter(results::add, null).invoke(null, null);
        new CompletionEmitter(results::add, null).invoke(null, null);
        new UnitEmitter(results::add, null).invoke(null, null);
        assertEquals(3, results.size());
        assertTrue(((Result) results.get(0)).value instanceof outcome.Failure);
        assertEquals(outcome.Empty.INSTANCE, ((Result) results.get(1)).value);
        assertEquals(outcome.Empty.INSTANCE, ((Result) results.get(2)).value);
    }

    @Test
    public void resultToStringShowsValueOrFailureMessage() {
        // the encoded prefixes are hidden (empty), so only the value and the ')' remain
        assertEquals("7)", new Result(7).toString());
        assertEquals("boom)", new Result(new outcome.Failure(new IllegalStateException("boom"))).toString());
    }
}
