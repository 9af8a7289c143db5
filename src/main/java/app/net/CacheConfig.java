package app.net;

/** A status carried by StatusException. */
public final class CacheConfig {
    public final int code;
    public final String message;

    public CacheConfig(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
