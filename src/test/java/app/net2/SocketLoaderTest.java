/*
 * Runs SocketLoader as a suspend call against a local UDP socket and checks that each key in
 * CacheHolder gets its own connected SocketHolder. run passes a completion that completes a
 * future, so a suspended result is awaited for up to 5 s and a direct result is returned as is.
 */
package app.net2;

import static org.junit.Assert.*;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class SocketLoaderTest {
    static Object run(SocketLoader loader) throws Exception {
        CompletableFuture<Object> done = new CompletableFuture<>();
        continuation.Resumable completion = new continuation.Resumable() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                done.complete(result);
            }
        };
        Object r = loader.invoke(null, completion);
        return intrinsics.SuspendState.isSuspended(r) ? done.get(5, TimeUnit.SECONDS) : r;
    }

    @Test
    public void connectsAndCachesUnderEachKey() throws Exception {
        // Connecting a DatagramSocket only records the remote address and sends nothing, so the
        // server socket only has to exist on an ephemeral loopback port.
        try (DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            int port = server.getLocalPort();
            holders.CacheHolder cache = new holders.CacheHolder();
            SocketHolder first = (SocketHolder) run(new SocketLoader(cache, "a", "127.0.0.1", port, null));
            SocketHolder second = (SocketHolder) run(new SocketLoader(cache, "b", "127.0.0.1", port, null));
            assertTrue(first.socket.isConnected());
            assertEquals(port, first.socket.getPort());
            // Each holder is cached under its own key, and the two keys give distinct holders even
            // for the same host and port.
            assertSame(first, cache.entries.get("a"));
            assertSame(second, cache.entries.get("b"));
            assertNotSame(first, second);
            first.socket.close();
            second.socket.close();
        }
    }
}
