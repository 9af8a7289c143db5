package upload;

/** Queue of pending uploads. */
public interface UploadQueue {
}
