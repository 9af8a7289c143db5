/*
 * Immutable pair of an int kind and an Android Context, both stored as given. ClientConfig keeps
 * one as its transport factory.
 */
package app.core;

import android.content.Context;

/** Holds a context for the given kind of user. */
public final class ContextHolder {
    public final int kind;
    public final Context context;

    public ContextHolder(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }
}
