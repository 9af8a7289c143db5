package jobs;

/** A message sent to a session queue. */
public enum Message {
    DEFAULT
}
