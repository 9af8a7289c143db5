package app.net2;

public final class WrappedException2 extends Throwable {
    public WrappedException2(Throwable t) {
        super(t);
    }
}
