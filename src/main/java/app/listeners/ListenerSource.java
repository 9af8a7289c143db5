package app.listeners;

/** A source of listeners. */
public final class ListenerSource {
}
