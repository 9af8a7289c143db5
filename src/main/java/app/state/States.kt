/*
 * Sealed load-state hierarchy: three singleton states without data, one loaded state carrying a
 * value and one failed state carrying a throwable. ErrorState stands outside the hierarchy, and
 * StateHolder wraps a store that reads a value by key.
 */
package app.state

/** The load state of a value. */
sealed class LoadState

object IdleState : LoadState()

object LoadingState : LoadState()

class LoadedState(@JvmField val data: Any?) : LoadState()

class FailedState(@JvmField val error: Throwable) : LoadState()

object ClosedState : LoadState()

/** An error state holding the last stored value. */
class ErrorState(@JvmField val data: Any?, @JvmField val error: Throwable?, @JvmField val message: String?)

/** Holds the [store] the error state is read from. */
class StateHolder(@JvmField val store: Store) {
    /**
     * A fun interface, so a Kotlin lambda can serve as the store.
     */
    fun interface Store {
        fun read(key: Any?): Any?
    }
}
