/*
 * Wraps a URL string, which toString returns unchanged.
 */
package http;

/** A request URL. */
public final class RequestUrl {
    public final String url;

    public RequestUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
