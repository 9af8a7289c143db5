package settings;

/** The error a session fetch fails with. */
public final class Settings2 extends RuntimeException {
    public Settings2(String message) {
        super(message);
    }
}
