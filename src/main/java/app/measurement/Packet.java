package app.measurement;

/** Receives upload batches from the measurement service. */
public interface Packet {
    void onUploadBatches(UploadBatches batches);
}
