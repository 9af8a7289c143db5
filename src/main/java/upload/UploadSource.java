package upload;

/** Source of events to upload. */
public interface UploadSource {
}
