/*
 * Two-state suspending step. State 0 builds the holder and suspends on the connect job; state 1
 * picks up the fields saved before suspending. Both paths end by putting the client into the
 * cache's LinkedHashMap under the host key and returning it, so the map entry appears only after
 * the connect job has completed.
 */
package app.net2;

import java.net.DatagramSocket;
import java.util.LinkedHashMap;

// Creates a SocketHolder, runs the UDP connect job on the shared dispatcher
// and stores the holder in the cache map under the given key.
public final class SocketLoader extends lambdas.SuspendingLambda implements functions.TwoArgFunction {
    public final holders.CacheHolder holder;
    public final String host;
    public final String address;
    public final int port;
    public holders.CacheHolder cache;
    public String cacheKey;
    public SocketHolder client;
    public int label;

    public SocketLoader(holders.CacheHolder cache, String host, String address, int port, continuation.Resumable completion) {
        super(2, completion);
        holder = cache;
        this.host = host;
        this.address = address;
        this.port = port;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.SuspendState sing = intrinsics.SuspendState.COROUTINE_SUSPENDED;
        SocketHolder client;
        holders.CacheHolder cacheHolder;
        String key;
        int state = this.label;
        // Any label other than 0 or 1 is rejected as an impossible resume state.
        if(state != 0 &&  state != 1) {
            throw new IllegalStateException(strings.StringDecoder.decodeKey(""));
        } else {
            if(state == 0) {
                outcome.Results.throwOnFailure(result);
                SocketHolder created = new SocketHolder();

                DatagramSocket udpSocket = created.socket;
                if(udpSocket != null) {
                    udpSocket.isConnected();
                }
                dispatch.Dispatcher background = launch.DispatcherSet.background;
                dispatch.SharedDispatcher shared = dispatch.SharedDispatcher.INSTANCE;
                UdpConnectJob connectJob = new UdpConnectJob(created, this.address, this.port, null);
                // Holder, key and client are saved in fields before label becomes 1, because after
                // a suspension only these fields carry them; the state 1 branch reads them back.
                this.cache = holder;
                this.cacheKey = host;
                this.client = created;
                this.label = 1;
                // If the connect job completes without suspending, execution falls through and
                // uses the local values directly.
                if(launch.Builders.withContext(shared, connectJob, this) == sing) {
                    return sing;
                }

                client = created;
                cacheHolder = holder;
                key = host;
            }
            else {
                key = this.cacheKey;
                client = this.client;
                cacheHolder = this.cache;
                outcome.Results.throwOnFailure(result);
            }

            // Putting into a LinkedHashMap replaces any existing entry for the same host and keeps
            // that entry's original insertion position.
            LinkedHashMap socketMap = (LinkedHashMap) cacheHolder.entries;
            socketMap.put(key, client);
            return client;
        }
    }

    @Override
    public final continuation.Resumable create(continuation.Resumable completion, Object value) {
        // create copies only the constructor inputs, so the saved fields start empty for each new
        // run.
        return new SocketLoader(holder, host, address, port, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SocketLoader)this.create(((continuation.Resumable)completion), scope)).invokeSuspend(unit.Done.INSTANCE);
    }
}
