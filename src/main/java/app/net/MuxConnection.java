/*
 * Runs one multiplexed connection over a SocketChannel. Data can pass in the clear or through an
 * SSLEngine that has already finished its handshake. The selector loop calls handle on readiness.
 * readInput decrypts if needed, rebuilds frames that each have a 9-byte header and passes each
 * frame to the Http2FrameHandler. flushOutput drains the priority write queue into outBuffer,
 * wraps it when SSL is used, writes what the socket accepts and sets or clears write interest.
 * enqueueFrame adds to that queue and flushes at once. run checks keep-alive and the connection,
 * read and write deadlines. fail closes the connection once and reports the error to the pending
 * timeout callback and to every stream.
 */
package app.net;

import java.io.EOFException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLSession;
import util.Strings;

public final class MuxConnection implements Task, ResultHandler {
    /**
     * Both flags are static, so every connection shares them; VEST switches many branches below,
     * and the comments describe the path taken when it is false.
     */
    public static boolean VEST, toggleState;
    public static final String[] STRINGS;
    public static final Logger LOG;
    static {
        // string table: two packed sources, each a run of length-prefixed chunks
        String[] strings = new String[21];
        // Each slot starts as the empty string, so any slot not filled by the two passes is never
        // null.
        java.util.Arrays.fill(strings, "");
        int si = 0;
        for (int pass = 0; pass < 2; pass++) {
            String s = pass == 0 ? xorDecode(10065, "") : xorDecode(6107, "");
            int len = s.length();
            int size = pass == 0 ? 15 : 12;
            int start = 0;
            while (start + size <= len) {
                char[] ch = s.substring(start, start + size).toCharArray();
                int j = 0;
                do {
                    int mask;
                    // Each character is XORed with a seven-entry mask chosen by its index within
                    // the chunk, so index 7 uses the same mask as index 0.
                    switch (j % 7) {
                        case 0:
                            mask = 26;
                            break;
                        case 1:
                            mask = 54;
                            break;
                        case 2:
                            mask = 44;
                            break;
                        case 3:
                            mask = 61;
                            break;
                        case 4:
                            mask = 17;
                            break;
                        case 5:
                            mask = 61;
                            break;
                        default:
                            mask = 104;
                            break;
                    }
                    ch[j] = (char) (ch[j] ^ mask);
                    j++;
                } while (j < ch.length);
                strings[si++] = Strings.FACTORY.newString(ch);
                int next = start + size;
                // A pass ends when no character follows the current chunk, because there is no
                // further length to read.
                if (next >= len) {
                    break;
                }
                size = s.charAt(next);
                start = next + 1;
            }
        }
        STRINGS = strings;
        // The class logger is named by a table entry, so the table must be filled before this line
        // runs.
        LOG = Logger.getLogger(STRINGS[7]);
    }
    /**
     * XORs each character with (mask + index) truncated to 16 bits. For example, with mask 10 the
     * character at index 3 is XORed with 13. The same call with the same mask reverses it.
     */
    public static String xorDecode(int mask, String s) {
        char[] data = s.toCharArray();
        for (int j = 0; j < data.length; j++) {
            data[j] = (char) (data[j] ^ ((mask + j) & 0xFFFF));
        }
        return new String(data);
    }

    public final PacketHeader config;
    public final SelectorLoop selector;
    public final SocketChannel channel;
    public final SSLEngine engine;
    /**
     * Holds decrypted input on the SSL path. It is replaced by a larger buffer when unwrap needs
     * more room, which is why it is not final.
     */
    public ByteBuffer appBuffer;
    /**
     * Plaintext staging area for outgoing frames. It is sized for one 9-byte header plus a maximum
     * payload of config.flags bytes.
     */
    public final ByteBuffer outBuffer;
    public ByteBuffer netReadBuffer;
    /**
     * Holds encrypted output; it is allocated only when an engine is present, so it stays null on
     * the plain path.
     */
    public ByteBuffer netWriteBuffer;
    public final SelectionKey key;
    public final Http2FrameHandler frameDispatcher;
    public final PacketFrame frameReader;
    /**
     * Outgoing frames waiting for outBuffer space. A frame whose payload does not fit in one frame
     * is put back here until all of it has been sent.
     */
    public final PriorityQueue writeQueue;
    /**
     * Open streams keyed by their integer stream id, as the lookups by frame id show.
     */
    public final HashMap streams;
    public final LinkedList queue;
    /**
     * Stamped onto each enqueued frame, then incremented. After Integer.MAX_VALUE frames it wraps
     * to negative.
     */
    public int sequence;
    public int state;
    /**
     * Updated on every read that returns data and when a ping is sent; run measures idle time and
     * reply timeouts from it.
     */
    public long lastActivity;
    public boolean pingPending;
    /**
     * Set once by fail. After that, handle and run do nothing.
     */
    public boolean closed;
    public IOException failure;
    public ResultCallback timeoutCallback;
    /**
     * Deadline in milliseconds for timeoutCallback; zero means no deadline.
     */
    public long deadline;

    public MuxConnection(PacketHeader config, SelectorLoop selector, SocketChannel chan, SSLEngine eng) throws IOException {
        this.sequence = 0;
        this.pingPending = false;

        this.config = config;
        this.selector = selector;
        this.channel = chan;
        this.engine = eng;
        if (engine == null) {
            // Without SSL the socket is read straight into netReadBuffer, so that buffer and
            // outBuffer each hold one header plus one maximum payload.
            this.netReadBuffer = ByteBuffer.allocate(config.flags + 9);
            this.outBuffer = ByteBuffer.allocate(config.flags + 9);
        } else {
            // Only an engine whose handshake is finished or not under way is accepted. Otherwise
            // wrap and unwrap below would run into handshake states that this class does not
            // drive.
            if ((engine.getHandshakeStatus() != SSLEngineResult.HandshakeStatus.FINISHED && engine.getHandshakeStatus() != SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING)) {
                throw new IOException(STRINGS[16]);
            }
            SSLSession session = engine.getSession();
            this.appBuffer = ByteBuffer.allocate(session.getApplicationBufferSize());
            this.outBuffer = ByteBuffer.allocate(config.flags + 9);
            // The encrypted-side buffers use the session's packet size so that one whole SSL
            // record fits.
            this.netReadBuffer = ByteBuffer.allocate(session.getPacketBufferSize());
            this.netWriteBuffer = ByteBuffer.allocate(session.getPacketBufferSize());
            if (VEST) {
                this.netReadBuffer = ByteBuffer.allocate(config.flags + 9);
            }
        }

        // The value 1 equals SelectionKey.OP_READ. This object is passed twice, which fits its
        // roles as both Task and ResultHandler.
        key = selector.register(new Object[]{chan, 1, this, this});
        state = 1;
        streams = new HashMap();
        queue = new LinkedList();
        writeQueue = new PriorityQueue();
        PacketFrame reader = new PacketFrame();
        // Reassembly buffer for incoming frames, with the same capacity as the plain buffers.
        // readInput rejects frames whose declared length exceeds it.
        reader.payload = ByteBuffer.allocate(config.flags + 9);
        frameReader = reader;
        frameDispatcher = new Http2FrameHandler(this);
        lastActivity = System.currentTimeMillis();
    }

    @Override
    public final void handle(Object[] args) {
        // The selector passes the ready key as the only argument.
        SelectionKey selectionKey = (SelectionKey) args[0];
        if (!closed) {
            IOException ioe = null;
            try {
                // A key that is no longer valid is treated as end of stream, and the connection
                // fails.
                if (!selectionKey.isValid()) {
                    throw new EOFException(STRINGS[20]);
                }
            } catch (IOException e) {
                ioe = e;
            }
            if (ioe != null) {
                ioe.printStackTrace();
                this.fail(new Object[]{ioe});
                return;
            }
            IOException ex = null;
            try {
                // After a read, handle returns without checking writability, so pending writes
                // wait for a later readiness event.
                if (selectionKey.isReadable()) { this.readInput(); if (!VEST) return; }
            } catch (IOException e) {
                ioe = e;
            }
            if (ioe != null) {
                ioe.printStackTrace();
                this.fail(new Object[]{ioe});
                return;
            }
            try {
                // Write readiness appears only while flushOutput has set OP_WRITE after a short or
                // empty write.
                if (selectionKey.isWritable()) {
                    this.flushOutput();
                }
            } catch (IOException e) {
                ex = e;
            }
            if (ex != null) {
                ex.printStackTrace();
                this.fail(new Object[]{ex});
            }
        }
    }

    /**
     * Packs queued frames into outBuffer, encrypts it if an engine is present, then writes it. It
     * loops again only when a write fully succeeded and frames are still queued. Any other outcome
     * returns after adjusting write interest.
     */
    public final void flushOutput() throws IOException {
        while (true) {
            long now = System.currentTimeMillis();

            while (true) {
                fill:
                if (outBuffer.remaining() >= 9) {
                    Frame frame = (Frame) writeQueue.poll();
                    if (frame != null) {
                        short type = frame.type;
                        int frameStreamId = frame.id;
                        ByteBuffer payload = frame.payload;
                        int plen = 0;
                        if (payload != null) {
                            // The payload is cut to config.flags bytes. For example, with flags
                            // 16384 and 40000 bytes pending, this frame carries 16384 and the
                            // frame is queued again for the rest.
                            plen = payload.remaining() <= config.flags ? payload.remaining() : config.flags;
                        }
                        int totalLen = plen + 9;
                        // A frame that does not fit is put back and the current buffer is sent, so
                        // one frame is never split across two sends.
                        if (outBuffer.remaining() < totalLen) {
                            writeQueue.add(frame);
                            if (!VEST) break fill;
                        }
                        // frame header: type, payload length, stream id
                        outBuffer.put((byte) type);
                        outBuffer.putInt(plen);
                        outBuffer.putInt(frameStreamId);
                        if (payload != null) {
                            // The limit is narrowed to the chunk size during the copy and then
                            // restored. This leaves the payload's position just after the bytes
                            // that were sent.
                            int limit = payload.limit();
                            ((Buffer) payload).limit(payload.position() + plen);
                            outBuffer.put(payload);
                            ((Buffer) payload).limit(limit);
                            if (payload.hasRemaining()) writeQueue.add(frame); // the rest goes in the next frame
                        }

                        LOG.log(Level.FINE, STRINGS[9],
                                new Object[] {
                                        type, frameStreamId, plen, frame.priority
                                });
                        // the whole data payload is queued: complete the stream's pending write
                        if (type == 2 && !payload.hasRemaining()) {
                            if (streams.get(frameStreamId) != null) {
                                StreamSession stream = (StreamSession) streams.get(frameStreamId);
                                // The callback is cleared before it is invoked, so a new write
                                // started from inside onSuccess is not overwritten.
                                ResultCallback cb = stream.writeCallback;
                                if (cb != null) {
                                    ByteBuffer out = stream.writeBuffer;
                                    stream.writeCallback = null;
                                    cb.onSuccess(new Object[]{out, stream});
                                }
                            }
                        }
                        // Goes back to take the next frame while space remains.
                        if (!VEST) continue;
                    }
                }
                ByteBuffer sendHere = outBuffer;
                // outBuffer is flipped for reading by wrap and cleared afterwards, so on the SSL
                // path the bytes to send are in netWriteBuffer.
                if (engine != null) {
                    ((Buffer) outBuffer).flip();
                    while (outBuffer.hasRemaining()) {
                        SSLEngineResult result = engine.wrap(outBuffer, netWriteBuffer);
                        int status = SslStatusCodes.$SwitchMap$javax$net$ssl$SSLEngineResult$Status[result.getStatus().ordinal()];
                        switch (status) {
                            case 1, 2 -> {
                                if (status == 2 || VEST) {
                                    // encrypted output did not fit: move it into a larger buffer
                                    ByteBuffer newBuf = AppPrefs.growBuffer(new Object[]{engine, netWriteBuffer});
                                    ((Buffer) netWriteBuffer).flip();
                                    newBuf.put(netWriteBuffer);
                                    netWriteBuffer = newBuf;
                                    if (VEST) throw new IllegalStateException(STRINGS[12]);
                                }
                            }
                            case 3 -> throw new IllegalStateException(STRINGS[12]);
                            case 4 -> throw new EOFException(STRINGS[5]);
                            default -> throw new IllegalStateException(STRINGS[6]);
                        }
                        if (VEST) break;
                    }
                    ((Buffer) outBuffer).clear();
                    // On the plain path outBuffer itself is sent.
                    if (!VEST) sendHere = netWriteBuffer;
                }
                ((Buffer) sendHere).flip();
                int remaining = sendHere.remaining();
                SelectionKey selectionKey = this.key;
                if (remaining == 0) {
                    ((Buffer) sendHere).clear();
                    // Masking with -5 clears bit 4, SelectionKey.OP_WRITE, because nothing is
                    // waiting to be sent.
                    selectionKey.interestOps(selectionKey.interestOps() & -5);
                } else {
                    long written = channel.write(sendHere);
                    // When nothing is written, position and limit are reset so the buffer is back
                    // in fill mode with its data kept. OP_WRITE is set so the selector retries
                    // later.
                    if (written <= 0L) {
                        ((Buffer) sendHere).position(sendHere.limit());
                        ((Buffer) sendHere).limit(sendHere.capacity());
                        selectionKey.interestOps(selectionKey.interestOps() | 4);
                    } else if (written == remaining) {
                        ((Buffer) sendHere).clear();
                        // A full write with frames still queued leaves the inner loop, and the
                        // outer loop fills and sends again at once.
                        if (writeQueue.size() != 0) { break; }
                        selectionKey.interestOps(selectionKey.interestOps() & -5);
                    } else {
                        // On a partial write, compact moves the unsent bytes to the front, and the
                        // rest is sent on the next write readiness.
                        sendHere.compact();
                        selectionKey.interestOps(selectionKey.interestOps() | 4);
                    }
                }

                return;
            }
        }
    }

    /**
     * Reads what the socket has, decrypting through the engine if present, and dispatches every
     * complete frame. An incomplete frame stays in frameReader.payload and is finished on later
     * calls.
     */
    public final void readInput() throws IOException {
        ByteBuffer tempNetPlain = null;
        if (this.engine != null) {
            ((Buffer) appBuffer).clear();
            // A return of -1 means the peer closed. Zero leaves tempNetPlain null, and the method
            // returns without dispatching anything.
            int read = channel.read(netReadBuffer);
            if (read == -1) {
                throw new EOFException(STRINGS[19]);
            }
            if (read != 0) {
                ((Buffer) netReadBuffer).flip();
                while (true) {
                    // Unwrapping continues while encrypted bytes remain and the plaintext buffer
                    // has room. The compact keeps any leftover encrypted bytes for the next read.
                    if (!(netReadBuffer.hasRemaining() && (appBuffer.hasRemaining() || VEST))) {
                        netReadBuffer.compact();
                        break;
                    }
                    SSLEngineResult result = engine.unwrap(netReadBuffer, appBuffer);
                    int status = SslStatusCodes.$SwitchMap$javax$net$ssl$SSLEngineResult$Status[result.getStatus().ordinal()];
                    if (status == 1 && !VEST) {
                        continue;
                    }
                    switch (status) {
                        case 1, 2 -> {
                            // decrypted data did not fit: move it into a larger buffer
                            ByteBuffer newApp = AppPrefs.growBuffer(new Object[]{engine, appBuffer});
                            ((Buffer) appBuffer).flip();
                            newApp.put(appBuffer);
                            appBuffer = newApp;
                            if (!VEST) continue;
                        }
                        case 3 -> {

                        }
                        case 4 -> throw new EOFException(STRINGS[8]);
                        default -> throw new IllegalStateException(STRINGS[10]);
                    }
                    // incomplete packet: keep it and make room for the rest
                    netReadBuffer.compact();
                    // The read buffer is enlarged when the room left after compacting is smaller
                    // than a full packet, so the incomplete record can still be completed.
                    if (netReadBuffer.remaining() < engine.getSession().getPacketBufferSize()) {
                        netReadBuffer = AppPrefs.enlarge(new Object[]{engine, netReadBuffer});
                    }
                    break;
                }
                // The decrypted bytes in appBuffer are what the frame parser below consumes.
                tempNetPlain = appBuffer;
            }
        }
        if (this.engine == null || VEST) {
            ((Buffer) netReadBuffer).clear();
            // The plain path reuses netReadBuffer from empty on every call, so the parser must
            // consume all of it before returning.
            int total = channel.read(netReadBuffer);
            if (total == -1) {
                throw new EOFException(STRINGS[17]);
            } else if (total == 0) {
                tempNetPlain = null;
            } else {
                tempNetPlain = netReadBuffer;
            }
        }

        if (tempNetPlain == null) {
            return;
        }
        // Only reads that returned data count as activity for the keep-alive check in run.
        lastActivity = System.currentTimeMillis();
        ((Buffer) tempNetPlain).flip();
        PacketFrame frames = frameReader;
        Http2FrameHandler consumer = frameDispatcher;
        while (tempNetPlain.hasRemaining()) {
            // Input is copied into the reassembly buffer, repeated until the input is used up.
            AppPrefs.transfer(new Object[]{frames.payload, tempNetPlain});
            while (true) {
                ByteBuffer buf = frames.payload;
                // The inner loop stops until all 9 header bytes are buffered.
                if (buf.position() < 9) {
                    break;
                }
                // header: type, payload length, stream id
                if (!frames.closed) {
                    ((Buffer) buf).flip();
                    // frames.closed means the header has been parsed. It is parsed once per frame,
                    // and compact leaves only payload and later bytes in the buffer.
                    frames.type = (short) buf.get();
                    frames.offset = buf.getInt();
                    frames.size = buf.getInt();
                    // A negative length, or one larger than the buffer could ever hold, fails the
                    // connection rather than waiting forever for bytes.
                    if (frames.offset < 0 || frames.offset > buf.capacity()) {
                        throw new MalformedDataException(PacketFrame.keys[0] + frames.offset + PacketFrame.keys[1] + buf.capacity());
                    }
                    frames.closed = true;
                    buf.compact();
                }
                // Waits for the whole payload. For example, if the header declares 20 bytes and 15
                // are buffered, the loop waits for more input.
                if (buf.position() < frames.offset) {
                    break;
                }
                if (frames.offset > 0) {
                    ((Buffer) buf).flip();
                    // The handler sees exactly the payload bytes. The following compact keeps any
                    // bytes of the next frame.
                    int limit = buf.limit();
                    ((Buffer) buf).limit(frames.offset);
                    consumer.onFrame(new Object[]{(int) frames.type, frames.offset, frames.size, buf});
                    ((Buffer) buf).limit(limit);
                    ((Buffer) buf).position(frames.offset);
                    buf.compact();
                    if (VEST) {
                        consumer.onFrame(new Object[]{(int) frames.type, frames.offset, frames.size, null});
                    }
                } else {
                    // Frames with zero length are dispatched with a null buffer.
                    consumer.onFrame(new Object[]{(int) frames.type, frames.offset, frames.size, null});
                }
                // Resets the flag so the next bytes are read as a new header.
                frames.closed = false;
            }
        }
        ((Buffer) tempNetPlain).clear();
    }

    @Override
    public final void run() {
        // The keep-alive check runs only when config.complete is set. config.offset is the idle
        // interval and config.length is the reply timeout. For example, with 30000 and 10000, a
        // ping goes out after 30 s without input, and the connection fails if no input arrives
        // within the next 10 s.
        if (!closed) {
            long now = System.currentTimeMillis();
            // keep-alive: ping after the idle interval, fail if nothing arrives within the timeout
            if (config.complete) {
                boolean awaitingReply = pingPending;
                if (!awaitingReply && now > lastActivity + config.offset) {
                    pingPending = true;
                    lastActivity = now;
                    LOG.log(Level.FINE, STRINGS[13]);
                    sendPing(new Object[]{0, Boolean.FALSE});
                    // The reply timeout starts on a later run call, because lastActivity was just
                    // set to now.
                    awaitingReply = VEST;
                }
                if (awaitingReply) {
                    long last = lastActivity;
                    if (last > 0L && now > config.length + last) {
                        LOG.log(Level.FINE, STRINGS[2], new Object[]{last, config.length});
                        fail(new Object[]{new MalformedDataException(STRINGS[1])});
                    }
                }
            }

            // A zero deadline disables this check. The callback is cleared after it fires, so it
            // is reported only once.
            if (timeoutCallback != null && deadline != 0 && now > deadline) {
                TimeoutException exception = new TimeoutException(STRINGS[11]);
                timeoutCallback.onError(new Object[]{exception, null});
                timeoutCallback = null;
            }

            // Each stream's read and write deadlines are checked separately, and zero disables a
            // deadline.
            Iterator iterator = streams.entrySet().iterator();
            while (iterator.hasNext()) {
                StreamSession stream = (StreamSession) ((Map.Entry) iterator.next()).getValue();
                if (stream.readCallback != null) {
                    long readDeadline = stream.readDeadline;
                    if (readDeadline != 0L && now > readDeadline) {
                        Throwable timeout = new TimeoutException(StreamSession.STRINGS[3]);
                        ResultCallback callback = stream.readCallback;
                        stream.readCallback = null;
                        callback.onError(new Object[]{timeout, stream});
                    }
                }
                if (stream.writeCallback != null) {
                    long writeDeadline = stream.writeDeadline;
                    // Before the write fails, the first queued data frame (type 2) for that stream
                    // is removed from its connection's queue, so it is not sent after the error is
                    // reported.
                    if (writeDeadline != 0L && now > writeDeadline) {
                        // drop the stream's queued data frame before failing the write
                        MuxConnection connection = stream.connection;
                        int streamId = stream.streamId;
                        Iterator pending = connection.writeQueue.iterator();
                        while (pending.hasNext()) {
                            Frame frame = (Frame) pending.next();
                            if (frame.id == streamId && frame.type == 2) {
                                pending.remove();
                                break;
                            }
                            if (VEST) break;
                        }
                        Throwable timeout = new TimeoutException(StreamSession.STRINGS[5]);
                        ResultCallback callback = stream.writeCallback;
                        // The callback is cleared before onError, so the error handler can start a
                        // new write.
                        stream.writeCallback = null;
                        callback.onError(new Object[]{timeout, stream});
                    }
                }
                if (VEST) break;
            }
        }
    }

    /**
     * Queues a type-4 frame on the given stream id with a one-byte payload of 1 or 0 taken from
     * the boolean argument.
     */
    public final void sendPing(Object[] args) {
        int s = (Integer) args[0];
        boolean b = (Boolean) args[1];
        enqueueFrame(new Object[]{new Frame((byte) 4, s, new byte[] { (byte) (b ? 1 : 0) })});
    }

    /**
     * Closes the connection at most once, because later calls return early. The failure is kept
     * for toString, the connection timeout callback and each stream are told, and the stream map
     * is emptied.
     */
    public final void fail(Object[] args) {
        IOException failure = (IOException) args[0];
        if (closed) {
            return;
        }
        LOG.log(Level.INFO, STRINGS[15], this);
        closed = true;
        this.failure = failure;
        if (timeoutCallback != null) {
            timeoutCallback.onError(new Object[]{failure, null});
            timeoutCallback = null;
        }

        Iterator iterator = streams.entrySet().iterator();
        while (iterator.hasNext()) {
            StreamSession stream = (StreamSession) ((Map.Entry) iterator.next()).getValue();
            stream.failPending(new Object[]{failure});
            if (VEST) break;
        }

        streams.clear();
        try {
            // Errors during close are ignored, because the connection is already marked failed.
            channel.close();
        } catch (IOException e) {
        }
    }

    /**
     * Stamps the frame with the next sequence number, queues it and tries to send at once. An I/O
     * error during that send fails the whole connection instead of reaching the caller.
     */
    public final void enqueueFrame(Object[] args) {
        Frame frame = (Frame) args[0];
        frame.sequence = sequence++;
        writeQueue.add(frame);
        try {
            flushOutput();
        } catch (IOException e) {
            fail(new Object[]{e});
        }
    }

    /**
     * Includes the remote address and the stored failure, which is null while the connection is
     * still open.
     */
    @Override public final String toString() {
        return STRINGS[14] + channel.socket().getRemoteSocketAddress() + STRINGS[18] + failure + "";
    }

    /**
     * Does not open the stream here; it hands a ConnectTask to the selector's queue with this
     * connection, the stream id and the callback.
     */
    public final synchronized void openStream(Object[] args) {
        int streamId = (Integer) args[0];
        ResultCallback cb = (ResultCallback) args[1];
        try {
            selector.enqueue(new Object[]{new ConnectTask(this, cb, streamId)});
        } catch (ClosedChannelException e) {
            // If the selector's channel is closed, the callback gets the error with a null stream.
            cb.onError(new Object[]{e, null});
        }
    }
}
