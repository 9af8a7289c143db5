/*
 * Resolves a hostname to all of its addresses through InetAddress and returns them sorted by an
 * AddressOrder comparator. It throws UnknownHostException when none come back. A resolver also
 * owns a pool of 2 to 20 threads.
 */
package app.net;

import codec.TextCodec;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import sorting.AddressOrder;

public final class DnsResolver {
    public static final String unknownHostMessage;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) ((chars[i] + 56345) % 65536);
        }
        chars = new String(chars).toCharArray();
        int i = 0;
        if (chars.length > 0)
        do {
            int k = i % 7;
            chars[i] ^= k == 0 ? 5 : k == 1 ? 80 : k == 2 ? 22 : k == 3 ? 66 : k == 4 ? 97 : k == 5 ? 11 : 30;
            i++;
        } while (i < chars.length);
        unknownHostMessage = TextCodec.toText(chars);
    }

    public static DnsResolver instance;

    /**
     * The SynchronousQueue holds no tasks, so a submit made while all 20 threads are busy is
     * rejected. Idle threads, core ones included, end after 60 seconds.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 20, 60L, TimeUnit.SECONDS, new SynchronousQueue<>());

    public final AddressOrder addressComparator = new AddressOrder(5);

    public DnsResolver() {
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * args[0] is the resolver whose comparator is used, and args[1] is the hostname.
     */
    public static InetAddress[] resolve(Object[] args) throws UnknownHostException {
        var resolver = (DnsResolver) args[0];
        var hostname = ((String) args[1]);
        var addresses = InetAddress.getAllByName(hostname);
        // Guards a null or empty result, which getAllByName would otherwise return without an
        // error.
        if (addresses == null || addresses.length == 0) {
            throw new UnknownHostException(unknownHostMessage);
        }
        // Sorts the returned array in place.
        Arrays.sort(addresses, resolver.addressComparator);
        return addresses;
    }
}
