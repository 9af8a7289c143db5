/*
 * Single-method listener that receives the UploadBatches the measurement service delivers.
 */
package app.measurement;

/** Receives upload batches from the measurement service. */
public interface UploadBatchesCallback {
    void onUploadBatches(UploadBatches batches);
}
