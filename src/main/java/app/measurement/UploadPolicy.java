package app.measurement;

/** How an upload request is sent. */
public final class UploadPolicy {
}
