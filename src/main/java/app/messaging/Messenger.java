package app.messaging;

/** Sends platform messages. */
public final class Messenger {
}
