/*
 * A single-method callback that takes one wrapped byte array.
 */
package app.net2;

// Handles wrapped bytes.
public interface StepHandler {
    void handle(ByteArrayWrapper value);
}
