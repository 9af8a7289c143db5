/*
 * A name lookup that ignores the owner and parameter types; the result always equals the given
 * name, null included.
 */
package app.net;

/** Resolves a hidden method name: would decode it, so returns it unchanged. */
public final class MethodNames {
    public static String resolve(String name, Class<?> owner, Class<?>[] params) {
        return name;
    }
}
