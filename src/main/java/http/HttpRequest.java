/*
 * An immutable HTTP request holding the URL, method, headers, body and a raw tag map; every field
 * is stored as passed, without copying.
 */
package http;

import java.util.Map;

/** An HTTP request: URL, method, headers, body and tags. */
public final class HttpRequest {
    public final RequestUrl url;
    public final String method;
    public final HeaderList headers;
    public final RequestPayload body;
    public final Map tags;

    public HttpRequest(RequestUrl url, String method, HeaderList headers, RequestPayload body, Map tags) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.tags = tags;
    }
}
