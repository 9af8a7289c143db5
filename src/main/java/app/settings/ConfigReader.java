/*
 * Callable that returns whatever ConfigWriter last stored, or null before any write; kind and
 * completion do not affect the result.
 */
package app.settings;

import app.config.Config;

import java.util.concurrent.Callable;

/** Reads the stored config. */
public final class ConfigReader implements Callable {
    public final int kind;

    public ConfigReader(int kind, Object completion) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        return ConfigWriter.stored;
    }
}
