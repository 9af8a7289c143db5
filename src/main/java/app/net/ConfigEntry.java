/*
 * Mutable record of a name, count and enabled flag, reporting type id 1.
 */
package app.net;

public final class ConfigEntry implements Flagged {
    public int count;
    public boolean enabled;
    public String name;

    @Override
    public final byte typeId() {
        return (byte) 1;
    }
}
