/*
 * Queued outgoing frame. compareTo orders frames by priority ascending and then by sequence, so
 * frames of equal priority leave a priority queue in the order they were queued.
 */
package app.net;

import java.nio.ByteBuffer;

/** A queued outgoing frame, ordered by priority then by queueing order. */
public final class Frame implements Comparable<Frame> {
    /**
     * Widened from the byte passed to the constructor.
     */
    public final short type;
    public final int id;
    public final int priority;
    public final ByteBuffer payload;
    /**
     * Mutable and 0 by default. If it is never set, frames of equal priority compare as equal and
     * their order is not fixed.
     */
    public int sequence;

    public Frame(byte type, int id, int priority, ByteBuffer payload) {
        this.type = type;
        this.id = id;
        this.priority = priority;
        this.payload = payload;
    }

    public Frame(byte type, int id, byte[] payload) {
        // Byte-array frames get priority 0 and a buffer that wraps the array without copying it.
        this(type, id, 0, ByteBuffer.wrap(payload));
    }

    @Override
    public int compareTo(Frame other) {
        if (priority != other.priority)
            return Integer.compare(priority, other.priority);
        // For example, priority 1 with sequence 5 sorts before priority 2 with sequence 0; at
        // equal priority, sequence 3 sorts before 4.
        return Integer.compare(sequence, other.sequence);
    }
}
