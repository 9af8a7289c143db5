/*
 * Immutable record of one queued upload: its id, client info, target URL and headers, upload
 * policy, creation, update and retry times, and attempt count.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ClientInfo;

import java.util.HashMap;

public final class UploadRequest {

    public final long id;
    public final ClientInfo clientInfo;
    public final String url;
    public final HashMap headers;
    public final UploadPolicy uploadPolicy;
    public final long createdAt;
    public final long updatedAt;
    public final long retryAt;
    public final int  attempts;

    public UploadRequest(
            long id,
            ClientInfo clientInfo,
            String url,
            HashMap headers,
            UploadPolicy uploadPolicy,
            long createdAt,
            long updatedAt,
            long retryAt,
            int  attempts) {

        // No argument is checked, so a null client info, URL, headers map or policy is stored as
        // given.
        this.id          = id;
        this.clientInfo  = clientInfo;
        this.url         = url;
        // The headers map is stored by reference, so later changes by the caller show through this
        // field.
        this.headers     = headers;
        this.uploadPolicy = uploadPolicy;
        this.createdAt   = createdAt;
        this.updatedAt   = updatedAt;
        this.retryAt     = retryAt;
        this.attempts    = attempts;
    }
}
