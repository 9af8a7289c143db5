// Stand-in for androidx.recyclerview.widget.RecyclerView (not served): only the members the update helper uses.
package androidx.recyclerview.widget;

/**
 * This stub is a plain object, whereas androidx's RecyclerView is a ViewGroup that needs a
 * Context.
 */
public class RecyclerView {
    /** Items were added or removed since the last layout. */
    public boolean mItemsAddedOrRemoved;

    /** Layout state. */
    public final State mState = new State();

    /** Offsets view holder positions for a removal of count items at start (stand-in: does nothing). */
    public void offsetPositionRecordsForRemove(int start, int count, boolean applyToPreLayout) {
    }

    /** Layout state: deleted invisible items since the previous layout. */
    public static class State {
        public int mDeletedInvisibleItemCountSincePreviousLayout;
    }
}
