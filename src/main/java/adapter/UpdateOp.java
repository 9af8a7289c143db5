/*
 * Mutable record of one adapter update. toString prints command, start and count; for example, an
 * add of 2 items at position 3 prints UpdateOp[1,3c:2].
 */
package adapter;

/** A pending adapter update: add 1, remove 2, change 4, move 8 (for a move itemCount is the target). */
public final class UpdateOp {
    public int cmd;
    public int positionStart;
    public int itemCount;

    @Override
    public String toString() {
        return "UpdateOp[" + cmd + "," + positionStart + "c:" + itemCount + "]";
    }
}
