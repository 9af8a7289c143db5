package upload;

/** Upload settings. */
public interface UploadConfig {
}
