/*
 * Callable that publishes its config to one static volatile field shared by all instances, where
 * ConfigReader reads it. The latest call wins, and the config is also returned.
 */
package app.settings;

import app.config.Config;

import java.util.concurrent.Callable;

/** Stores a config. */
public final class ConfigWriter implements Callable {
    public static volatile Config stored;
    public final Config config;

    public ConfigWriter(Config config, Object completion) {
        this.config = config;
    }

    @Override
    public Object call() {
        stored = config;
        return config;
    }
}
