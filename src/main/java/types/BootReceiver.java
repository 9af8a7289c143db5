package types;

/**
 * The attributes a made type carries; DEFAULT carries none.
 */
public final class BootReceiver {
    public static final Companion COMPANION = new Companion();
    public static final BootReceiver DEFAULT = new BootReceiver();

    private BootReceiver() {
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
