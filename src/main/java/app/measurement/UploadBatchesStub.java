/*
 * Receives upload-batch results over Binder and hands them to a thread waiting on a shared
 * AtomicReference: dispatchTransaction decodes a parcel into UploadBatches and calls
 * onUploadBatches, which stores the result under the reference's lock and wakes waiters.
 */
package app.measurement;

import android.os.Parcel;

import com.google.android.gms.internal.measurement.BaseStub;
import com.google.android.gms.internal.measurement.ParcelReader;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesStub extends BaseStub implements UploadBatchesCallback {

    public final MeasurementService service;
    public final AtomicReference resultHolder;

    public UploadBatchesStub(MeasurementService service, AtomicReference resultHolder) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.resultHolder = resultHolder;
        this.service      = service;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Only transaction code 2 is handled; any other code returns false without reading the
        // parcel.
        if (code != 2)
            return false;

        UploadBatches result = (UploadBatches) ParcelReader.readTypedObject(data, UploadBatches.CREATOR);
        // Trailing data after the typed object is checked before the callback runs.
        ParcelReader.enforceNoDataAvail(data);
        onUploadBatches(result);
        return true;
    }

    @Override
    public final void onUploadBatches(UploadBatches batchResult) {
        AtomicReference ref = this.resultHolder;
        synchronized (ref) {
            Logger logger = ((MeasurementHost) service.owner).log;
            MeasurementHost.checkInitialized(logger);

            int count = batchResult.batches.size();
            logger.debug.log(count, "[sgtm] Got upload batches from service. count");

            ref.set(batchResult);
            // notifyAll must run while holding ref's monitor, which the synchronized block
            // provides; waiters synchronized on the same reference see the stored result when they
            // wake.
            ref.notifyAll();
        }
    }
}
