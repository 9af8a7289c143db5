/*
 * Pins the equality, hash and string rules of the value types: which fields take part in equals
 * and hashCode. toString joins the fields with no separators and ends with a closing parenthesis.
 */
package app.net2;

import static org.junit.Assert.*;

import org.junit.Test;

public class ValuesTest {
    @Test
    public void packetIgnoresSequence() {
        Packet a = new Packet(3, 7L, new byte[] {1, 2});
        // Packet compares the int and the array contents but not the long, yet toString still
        // includes it, as in 3[1, 2]7).
        assertEquals(a, new Packet(3, 8L, new byte[] {1, 2}));
        assertEquals(a.hashCode(), new Packet(3, 8L, new byte[] {1, 2}).hashCode());
        assertNotEquals(a, new Packet(4, 7L, new byte[] {1, 2}));
        assertNotEquals(a, new Packet(3, 7L, new byte[] {1}));
        assertEquals("3[1, 2]7)", a.toString());
    }

    @Test
    public void keyedBlobUsesAllFour() {
        KeyedBlob a = new KeyedBlob(new byte[] {1}, true, "n", 4);
        assertEquals(a, new KeyedBlob(new byte[] {1}, true, "n", 4));
        assertEquals(a.hashCode(), new KeyedBlob(new byte[] {1}, true, "n", 4).hashCode());
        // KeyedBlob uses all four fields, so changing the flag, the name or the int each breaks
        // equality.
        assertNotEquals(a, new KeyedBlob(new byte[] {1}, false, "n", 4));
        assertNotEquals(a, new KeyedBlob(new byte[] {1}, true, "m", 4));
        assertNotEquals(a, new KeyedBlob(new byte[] {1}, true, "n", 5));
        assertEquals("[1]truen4)", a.toString());
    }

    @Test
    public void keyedBytesUsesOnlyData() {
        KeyedBytes a = new KeyedBytes(new byte[] {1}, true, "n");
        // KeyedBytes compares only the array contents: a different flag and name still give an
        // equal object with the same hash.
        assertEquals(a, new KeyedBytes(new byte[] {1}, false, "m"));
        assertEquals(a.hashCode(), new KeyedBytes(new byte[] {1}, false, "m").hashCode());
        assertNotEquals(a, new KeyedBytes(new byte[] {2}, true, "n"));
        assertNotEquals(a, null);
        assertEquals("[1]truen)", a.toString());
    }

    @Test
    public void errorWrapperComparesTarget() {
        ErrorTarget target = new ErrorTarget();
        ErrorWrapper a = new ErrorWrapper(target);
        assertEquals(a, new ErrorWrapper(target));
        // ErrorWrapper equals another wrapper of the same target, reuses the target's hash, and
        // prints the target's string followed by ).
        assertEquals(target.hashCode(), a.hashCode());
        assertNotEquals(a, new ErrorWrapper(new ErrorTarget()));
        assertEquals(target + ")", a.toString());
    }
}
