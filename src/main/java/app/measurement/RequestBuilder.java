package app.measurement;

/** Gives a value. */
public interface RequestBuilder {
    Object getValue();
}
