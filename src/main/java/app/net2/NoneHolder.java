package app.net2;

// Shared instance of the empty outcome.

public final class NoneHolder extends Outcome {
    public static final NoneHolder INSTANCE = new NoneHolder();
}
