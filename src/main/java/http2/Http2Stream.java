/*
 * Tracks one stream of a multiplexed connection: inbound data through a Message source, outbound
 * data through a StreamSink, header lists from the peer in a queue, and the first error code that
 * ended it. State changes happen under the stream's own monitor and call notifyAll so waiting
 * threads re-check it. closeInternal records the first error and decides whether a reset is due;
 * close writes that reset at once through the connection's writer, while closeLater hands it to
 * the connection to send later. Paths that find the stream no longer open remove it from the
 * connection after leaving the stream lock.
 */
package http2;

import codec.StringCodec;

import internal.Utils;

import java.io.IOException;
import java.util.ArrayDeque;

import net.HeaderList;

public final class Http2Stream {
    public final int id;
    public final Connection connection;
    public final ArrayDeque headersQueue;
    public final  Message source;
    public boolean hasResponseHeaders;
    public final StreamSink sink;
    public int errorCode;
    public IOException errorException;

    public long readBytesTotal;
    public long readBytesAcknowledged;

    public long writeBytesTotal;
    public long writeBytesMaximum;

    public final Timeout readTimeout;
    public final Timeout writeTimeout;

    /**
     * Send capacity starts at the peer's initial window size and the source's window at the local
     * one, each 65535 unless its settings hold index 7.
     */
    public Http2Stream(int id, Connection connection, boolean outFinished, boolean inFinished, HeaderList headers) {
        codec.Assertions.checkParameter(connection, "connection");
        this.id = id;
        this.connection = connection;
        this.writeBytesMaximum = connection.peerSettings.getInitialWindowSize();

        this.headersQueue = new ArrayDeque();
        this.source = new Message(this, connection.localSettings.getInitialWindowSize(), inFinished);
        this.sink = new StreamSink(this, outFinished);
        this.readTimeout = new Timeout(this);
        this.writeTimeout = new Timeout(this);
        // Odd ids are local: a local stream must start without headers and a remote one must
        // arrive with them, otherwise construction throws IllegalStateException.
        if (headers != null) {
            if (!isLocallyInitiated()) {
                headersQueue.add(headers);
            } else {
                throw new IllegalStateException("locally-initiated streams shouldn't have headers yet");
            }
        } else {
            if (!isLocallyInitiated()) {
                throw new IllegalStateException("remotely-initiated streams should have headers");
            }
        }
    }

    public final void close(int rstStatusCode, IOException e) {
        codec.Assertions.requireNonNull(rstStatusCode, "rstStatusCode");
        // A reset is written only when this call set the error code and one side of the stream was
        // still unfinished.
        if (!closeInternal(rstStatusCode, e)) return;
        Connection connection = this.connection;
        connection.getClass();
        codec.Assertions.requireNonNull(rstStatusCode, "statusCode");
        connection.writer.resetStream(id, rstStatusCode);
    }

    /**
     * Checks in order: sink closed, sink finished, then a recorded error, throwing the stored
     * exception if present or else a ResetException for the code.
     */
    public final void checkOutNotClosed() {
        try {
            StreamSink sink = this.sink;
            if (sink.closed) {
                throw new IOException("stream closed");
            } else if (sink.finished) {
                throw new IOException("stream finished");
            } else if (this.errorCode != 0) {
                IOException errorException = this.errorException;
                if (errorException == null) {
                    int errorCode = this.errorCode;
                    StringCodec.checkCode(errorCode);
                    errorException = new ResetException(errorCode);
                }
                throw errorException;
            }
        } catch (IOException e) {
            // rethrown without a checked declaration
            throw sneakyThrow(e);
        }
    }

    public final void receiveHeaders(HeaderList headers, boolean inFinished) {
        codec.Assertions.checkParameter(headers, "headers");
        byte[] bArr = Utils.BYTES;
        boolean open;
        synchronized (this) {
            // Once headers were received, a further list that also finishes the inbound side is
            // not queued; any other list is queued and marks headers as received.
            if (this.hasResponseHeaders && inFinished) {
                this.source.getClass();
            } else {
                this.hasResponseHeaders = true;
                this.headersQueue.add(headers);
            }
            if (inFinished) this.source.finished = true;
            // Openness is sampled under the lock, and removal from the connection happens after
            // the lock is released.
            open = isOpen();

            notifyAll();
        }
        if (!open) {
            this.connection.removeStream(this.id);
        }
    }

    /**
     * Same first-error rule as close, but the reset is queued through resetStreamLater instead of
     * written now.
     */
    public final void closeLater(int errorCode) {
        codec.Assertions.requireNonNull(errorCode, "errorCode");
        if (!closeInternal(errorCode, null)) return;
        connection.resetStreamLater(id, errorCode);
    }

    public final StreamSink getSink() {
        synchronized (this) {
            // A remotely initiated stream must have received headers before its sink is handed
            // out.
            if (!this.hasResponseHeaders && !isLocallyInitiated()) {
                throw new IllegalStateException("reply before requesting the sink");
            }
        }
        return this.sink;
    }

    public final void cancelIfNeeded() {
        boolean cancel;
        boolean open;
        byte[] bArr = Utils.BYTES;
        synchronized (this) {
            Message source = this.source;
            // A source closed before it finished, with the sink finished or closed, triggers a
            // reset with code 9; otherwise a stream no longer open is just removed.
            if (!source.finished && source.closed) {
                StreamSink sink = this.sink;
                cancel = sink.finished || sink.closed;
            } else {
                cancel = false;
            }
            open = isOpen();
        }

        if (cancel) {
            close(9, null);
        } else if (!open) {
            connection.removeStream(this.id);
        }
    }


    /**
     * id 3 gives true and id 2 false; getClass only null-checks the connection.
     */
    public final boolean isLocallyInitiated() {
        boolean b = true;
        if ((this.id & 1) != 1) {
            b = false;
        }
        this.connection.getClass();
        return b == true;
    }

    /**
     * Only the first code is stored; later calls change nothing and wake no one.
     */
    public final synchronized void setErrorCodeIfUnset(int errorCode) {
        codec.Assertions.requireNonNull(errorCode, "errorCode");
        if (this.errorCode == 0) {
            this.errorCode = errorCode;
            notifyAll();
        }
    }

    /**
     * Closed after any error, or once both directions are finished or closed and headers have
     * arrived; both sides done without headers still counts as open.
     */
    public final synchronized boolean isOpen() {
        if (this.errorCode != 0) {
            return false;
        }
        Message source = this.source;
        if (source.finished || source.closed) {
            StreamSink sink = this.sink;
            if (sink.finished || sink.closed) {
                if (this.hasResponseHeaders) return false;
            }
        }
        return true;
    }

    /**
     * Returns false if an error was already recorded, so only the first close acts. Otherwise it
     * stores code and exception and wakes waiters; if source and sink were both finished it
     * returns false without removing the stream, else removes it and returns true so the caller
     * sends a reset.
     */
    public final boolean closeInternal(int errorCode, IOException errorException) {
        byte[] bArr = Utils.BYTES;

        synchronized (this) {
            if (this.errorCode != 0) {
                return false;
            }
            this.errorCode = errorCode;
            this.errorException = errorException;
            notifyAll();
            if (this.source.finished) {
                if (this.sink.finished) {
                    return false;
                }
            }
        }
        connection.removeStream(this.id);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
