package androidx.datastore.preferences.protobuf;

import java.io.IOException;

/** An I/O failure with a message (a malformed frame or value). */
public class zsb extends IOException {
    public zsb(String message) {
        super(message);
    }
}
