package app.net2;

public abstract class NamedBase2 {
    public final String name;

    public NamedBase2(String name) {
        this.name = name;
    }
}
