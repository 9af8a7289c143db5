/*
 * Checks each address resolved for a HostLookup before the lookup goes on. Run rejects an address
 * the JDK flags as local, loopback, link-local, site-local or multicast, or one that the AppPrefs
 * checks or fixed IPv6 prefixes mark as special, including IPv4 values embedded in IPv6 forms.
 * Accepted addresses go into the handler's resolved list. The first rejection logs a warning and
 * fails the handler with code 10, and an empty list fails it with code 4. On success a new Header
 * is attached and filled according to config flags, then detail() continues.
 */
package app.net;

import codec.TextCodec;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class AddressCheckTask implements Runnable {
    /**
     * Built once at class load and used as the format text of the FINE event that run logs first.
     */
    public static final String logTag;

    /**
     * Its target must be a HostLookup, since run casts it and reports every outcome back through
     * it.
     */
    public final CallbackAdapter session;

    public final InetAddress[] addresses;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= 0xdb7d;
        }
        chars = new String(chars).toCharArray();
        int i = 0;
        if (chars.length > 0)
        do {
            int x = i % 7;
            chars[i] ^= x == 0 ? 53 : x == 1 ? 114 : x == 2 ? 9 : x == 3 ? 71 : x == 4 ? 64 : x == 5 ? 125 : 78;
            i++;
        } while (i < chars.length);
        logTag = TextCodec.toText(chars);
    }

    public AddressCheckTask(CallbackAdapter session, InetAddress[] addresses) {
        this.session = session;
        this.addresses = addresses;
    }

    @Override
    public final void run() {
        var handler = (HostLookup) session.target;
        // A closed handler ends the task before anything is logged or changed.
        if (handler.closed) {
            return;
        }
        Logger logger = Connection.logger;
        HostLookup.logEvent(new Object[]{handler, logger, Level.FINE, logTag,
                new Object[]{handler.host, handler.hostLabel}});
        InetAddress[] candidates = this.addresses;
        int mode = Connection.mode;
        // A fresh list replaces any earlier result, so a rerun starts empty.
        handler.resolved = new ArrayList<>();
        int length = candidates.length;
        int i = 0;
        while (i < length) {
            InetAddress address = candidates[i];
            boolean rejected;
            // Addresses the JDK flags are rejected at once; every other address goes on to the
            // byte-level range checks below.
            if (address == null || !address.isAnyLocalAddress() && !address.isLoopbackAddress()
                    && !address.isLinkLocalAddress() && !address.isSiteLocalAddress()
                    && !address.isMulticastAddress()) {
                // Public-looking addresses are still rejected when they fall into a reserved range
                boolean special;
                check: {
                    byte[] raw;
                    if (address == null || (raw = address.getAddress()) == null) {
                        special = false;
                        break check;
                    }
                    // readV4 reads the four IPv4 bytes from offset 0 for isReservedV4 to judge.
                    if (raw.length == 4) {
                        special = AppPrefs.isReservedV4(new Object[]{AppPrefs.readV4(new Object[]{raw, 0})});
                    } else if (raw.length == 16) {
                        byte first = raw[0];
                        byte second = raw[1];
                        boolean embedded;
                        embed: {
                            // Ten zero bytes followed by 0xff 0xff is the IPv4-mapped form
                            // ::ffff:a.b.c.d, so the IPv4 part starting at offset 12 is checked.
                            if (first == 0 && second == 0 && raw[2] == 0 && raw[3] == 0 && raw[4] == 0
                                    && raw[5] == 0 && raw[6] == 0 && raw[7] == 0 && raw[8] == 0 && raw[9] == 0
                                    && raw[10] == -1 && raw[11] == -1) {
                                embedded = AppPrefs.isReservedAt(new Object[]{raw, 12});
                                break embed;
                            }
                            // A leading 0x00 0x64 pair gets the offset-12 IPv4 check only when a
                            // hasPrefix test passes; otherwise embedded ends up false.
                            if (first == 0 && (second & 0xff) == 100) {
                                if (AppPrefs.hasPrefix(new Object[]{raw, new byte[]{}, 96})) {
                                    embedded = AppPrefs.isReservedAt(new Object[]{raw, 12});
                                    break embed;
                                }
                                if (AppPrefs.hasPrefix(new Object[]{raw, new byte[]{}, 48})) {
                                    embedded = AppPrefs.isReservedAt(new Object[]{raw, 12});
                                    break embed;
                                }
                            }
                            // Leading bytes 0x20 0x02 (2002::/16) carry an IPv4 address in bytes 2
                            // to 5, hence offset 2.
                            if (first == 32 && second == 2) {
                                embedded = AppPrefs.isReservedAt(new Object[]{raw, 2});
                            } else if (first == 32 && second == 1) {
                                if (AppPrefs.hasPrefix(new Object[]{raw, new byte[]{}, 32})) {
                                    // Bytes 12 to 15 are bit-inverted before the IPv4 check, e.g.
                                    // 3f ff ff fe becomes 192.0.0.1.
                                    embedded = AppPrefs.isReservedV4(new Object[]{((raw[12] ^ 0xff) & 0xffL) << 24
                                            | ((raw[13] ^ 0xff) & 0xffL) << 16 | ((raw[14] ^ 0xff) & 0xffL) << 8
                                            | (raw[15] ^ 0xff) & 0xffL});
                                } else {
                                    embedded = false;
                                }
                            } else {
                                embedded = false;
                            }
                        }
                        // Without an embedded match, the prefixes 0100::/64, 2001:db8::/32,
                        // 2001:2::/32, 2001:20::/28, fec0::/10 and fc00::/7 still count as
                        // special.
                        if (embedded) {
                            special = true;
                        } else if (raw[0] == 1 && raw[1] == 0 && raw[2] == 0 && raw[3] == 0 && raw[4] == 0
                                && raw[5] == 0 && raw[6] == 0 && raw[7] == 0) {
                            special = true;
                        } else if (raw[0] == 32 && raw[1] == 1 && (raw[2] == 13 && raw[3] == -72
                                || raw[2] == 0 && raw[3] == 2 || raw[2] == 0 && (raw[3] & 0xf0) == 32)) {
                            special = true;
                        } else {
                            special = raw[0] == -2 && (raw[1] & 0xc0) == 192 || (raw[0] & 0xfe) == 252;
                        }
                    } else {
                        special = false;
                    }
                }
                rejected = special;
            } else {
                rejected = true;
            }
            // One rejected address fails the whole handler, even after earlier ones were accepted.
            if (rejected) {
                String[] messages = HostLookup.messages;
                String message = messages[15] + address.getHostAddress() + messages[7];
                HostLookup.logMessage(new Object[]{Connection.logger, Level.WARNING, message, new Object[]{handler}});
                handler.fail(new Object[]{10});
                return;
            }
            handler.resolved.add(address);
            i++;
            // With mode non-zero the loop stops after one accepted address.
            if (mode != 0) {
                break;
            }
        }
        // Only an empty candidate array reaches this with an empty list.
        if (handler.resolved.size() <= 0) {
            handler.fail(new Object[]{4});
            return;
        }
        Header header = handler.header = new Header();
        // Flag bit 0x1 fills header.sequence with each resolved address formatted together with
        // handler.port.
        if ((handler.config.flags & 1) == 1) {
            header.sequence = new ArrayList<>();
            Iterator iterator = handler.resolved.iterator();
            // The loop repeats only while mode is 0, which matches the single address kept above
            // when it is not.
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                InetAddress address = (InetAddress) iterator.next();
                String value = HostLookup.formatAddress(new Object[]{address, handler.port});
                handler.header.sequence.add(value);
            } while (mode == 0);
        }
        if ((handler.config.flags & 0x10) == 16) {
            // Flag bit 0x10 stores the milliseconds elapsed since transactionId: a value set 1500
            // ms earlier gives 1500.
            handler.header.index = (int) (System.currentTimeMillis() - handler.transactionId);
        }
        handler.transactionId = 0L;
        handler.detail();
    }
}
