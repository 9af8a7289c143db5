/*
 * Pairs a content type with body bytes, and the array is stored without copying.
 */
package http;

/** A request body. */
public final class RequestPayload {
    public final String contentType;
    public final byte[] content;

    public RequestPayload(String contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }
}
