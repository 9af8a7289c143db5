/*
 * Abstract callback tied to one RecyclerView. Subclasses receive each pending update op, plus the
 * add, change and move notifications that apply that op to the view.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

/** Callback that applies adapter updates to a RecyclerView. */
public abstract class Message {
    public RecyclerView recyclerView;

    public Message(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public abstract void onDispatch(UpdateOp op);

    public abstract void onItemsAdded(int positionStart, int itemCount);

    public abstract void onItemsChanged(int positionStart, int itemCount);

    public abstract void onItemMoved(int from, int to);
}
