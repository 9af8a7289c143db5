/*
 * Holds one shared, stateless Defaults instance created at class load.
 */
package app.worker;

/** Default client settings. */
public final class Defaults {
    public static final Defaults standard = new Defaults();
}
