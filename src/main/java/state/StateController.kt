/*
 * Keeps a state in a volatile Cell, so a value written on one thread is seen by current() on
 * another.
 */
package state

/** Holds a state; [update] moves it to ReadyState. */
class StateController(initial: Any?) {
    @JvmField
    val state = Cell(initial)

    class Cell(@Volatile @JvmField var value: Any?) {
        fun current(): Any? = value
    }

    companion object {
        @JvmStatic
        fun update(controller: StateController, ready: Boolean) {
            // With ready false, the state stays as it was.
            if (ready) controller.state.value = ReadyState
        }
    }
}
