/*
 * Mutable per-key pair of a handler and a periodic task, both null until assigned.
 */
package app.net;

/** Attached to each registered key: the key's handler and its periodic task. */
public final class Attachment {
    public ResultHandler handler;
    public Task task;
}
