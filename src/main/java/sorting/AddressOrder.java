/*
 * A Comparator that puts IPv4 addresses ahead of all others.
 */
package sorting;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Comparator;

/** Orders resolved addresses: IPv4 before IPv6, otherwise keeping their order. */
public final class AddressOrder implements Comparator<InetAddress> {
    public final int mode;

    public AddressOrder(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(InetAddress a, InetAddress b) {
        // IPv4 maps to false, which sorts first, so [v6, v4] becomes [v4, v6]; two addresses of
        // the same family compare as 0, so a stable sort leaves them in place.
        return Boolean.compare(!(a instanceof Inet4Address), !(b instanceof Inet4Address));
    }
}
