/*
 * A suspend lambda run once that connects the holder's UDP socket to a fixed host and port, so
 * later sends and receives on it use that peer.
 */
package app.net2;

import java.net.InetSocketAddress;

// Connects the holder's UDP socket to the address and port.
public final class UdpConnectJob extends lambdas.SuspendingLambda implements functions.TwoArgFunction {
    public final SocketHolder holder;
    public final String address;
    public final int port;

    public UdpConnectJob(SocketHolder holder, String address, int port, continuation.Resumable completion) {
        super(2, completion);
        this.holder = holder;
        this.address = address;
        this.port = port;
    }

    @Override
    public final continuation.Resumable create(continuation.Resumable completion, Object value) {
        // The value argument is ignored; every run connects to the same address and port.
        return new UdpConnectJob(holder, address, port, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UdpConnectJob) create((continuation.Resumable) completion, scope)).invokeSuspend(unit.Done.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        outcome.Results.throwOnFailure(result);
        try {
            // A holder whose socket failed to open is skipped without error.
            if (holder.socket != null) {
                // InetSocketAddress resolves the host name here and throws
                // IllegalArgumentException for a port outside 0 to 65535.
                holder.socket.connect(new InetSocketAddress(address, port));
            }
        } catch (java.net.SocketException e) {
            // The checked SocketException is rethrown unchecked, since invokeSuspend declares no
            // checked exceptions.
            throw new IllegalStateException(e);
        }
        return unit.Done.INSTANCE;
    }
}
