/*
 * A call's outcome arrives through success, or through error with a code, a message and details.
 */
package channel;

/**
 * Answer of a platform-channel call: a result or an error.
 */
public interface ResultCallback {
    void success(Object result);

    void error(String code, String message, Object details);
}
