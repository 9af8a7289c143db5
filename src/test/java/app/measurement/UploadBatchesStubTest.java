/*
 * Checks the binder stub that takes an UploadBatches parcel. On transaction code 2 it stores the
 * unparceled object in the shared AtomicReference, wakes threads waiting on that reference and
 * writes one debug line that ends with the batch count. Any other code returns false and stores
 * nothing. Every request comes from batchesParcel, so each transaction starts with the stub's own
 * descriptor token.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadBatchesStubTest {

    /**
     * Writes the request in the order the stub reads it: the descriptor token, then an int 1 ahead
     * of the body as AIDL-style stubs expect before a non-null parcelable, then the body.
     * Rewinding to position 0 is required, or the stub would start reading at the end of the
     * written data.
     */
    private static Parcel batchesParcel(UploadBatchesStub stub, UploadBatches batches) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(stub.getInterfaceDescriptor());
        data.writeInt(1);
        batches.writeToParcel(data, 0);
        data.setDataPosition(0);
        return data;
    }

    @Test
    public void codeTwoSetsResultLogsAndWakesWaiter() throws Exception {
        Logger logger = new Logger();
        AtomicReference ref = new AtomicReference();
        UploadBatchesStub stub = new UploadBatchesStub(new MeasurementService(new MeasurementHost(logger)), ref);
        Object[] seen = new Object[1];
        // The waiter holds the reference's monitor and waits in 500 ms slices for up to 5 s.
        // seen[0] holds the same object as ref only if the stub sets the value and then notifies
        // on ref.
        Thread waiter = new Thread(() -> {
            synchronized (ref) {
                long end = System.currentTimeMillis() + 5000;
                while (ref.get() == null && System.currentTimeMillis() < end) {
                    try {
                        ref.wait(500);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                seen[0] = ref.get();
            }
        });
        waiter.start();
        Parcel reply = Parcel.obtain();
        // The reply parcel is only passed through; the test checks just the boolean result and the
        // side effects on ref and the logger.
        assertTrue(stub.asBinder().transact(2, batchesParcel(stub, new UploadBatches(Arrays.asList("a", "b"))), reply, 0));
        waiter.join(6000);
        UploadBatches got = (UploadBatches) ref.get();
        assertEquals(Arrays.asList("a", "b"), got.batches);
        assertSame(got, seen[0]);
        // Two batches give exactly one debug line ending in 2. The empty-list test below ends in 0
        // with the same code 2, so the suffix follows the list size and not the transaction code.
        assertEquals(1, logger.debug.lines.size());
        assertTrue(logger.debug.lines.get(0).endsWith("2"));
    }

    @Test
    public void otherCodeAnswersFalse() throws Exception {
        AtomicReference ref = new AtomicReference();
        UploadBatchesStub stub = new UploadBatchesStub(new MeasurementService(new MeasurementHost(new Logger())), ref);
        // Code 3 is not handled: transact answers false and the reference stays null.
        assertFalse(stub.asBinder().transact(3, batchesParcel(stub, new UploadBatches(Arrays.asList("x"))), Parcel.obtain(), 0));
        assertNull(ref.get());
    }

    @Test
    public void emptyBatchListIsCounted() throws Exception {
        Logger logger = new Logger();
        AtomicReference ref = new AtomicReference();
        UploadBatchesStub stub = new UploadBatchesStub(new MeasurementService(new MeasurementHost(logger)), ref);
        // An empty list still goes through code 2: the stored object has zero batches and the log
        // line ends in 0.
        assertTrue(stub.asBinder().transact(2, batchesParcel(stub, new UploadBatches(Arrays.asList())), Parcel.obtain(), 0));
        assertEquals(0, ((UploadBatches) ref.get()).batches.size());
        assertTrue(logger.debug.lines.get(0).endsWith("0"));
    }
}
