/*
 * Task state with handlers that change it and emit the change. Each handler writes the volatile
 * fields before emitting, so readers see the new value even while emit is suspended.
 */
package app.net2

import app.events.Emitter
import kotlin.coroutines.Continuation

/** A task that is started, cancelled and updated; each step emits what it changed. */
class TaskController {
    @JvmField
    @Volatile
    var active: Boolean = false

    @JvmField
    @Volatile
    var progress: Any? = null

    companion object {
        /** Starts the task: emits true. */
        @JvmStatic
        fun start(tasks: TaskController, emitter: Emitter, continuation: Continuation<Any?>): Any? {
            tasks.active = true
            // Emits true rather than a state object, unlike cancel, which emits Cancelled.
            return emitter.emit(true, continuation)
        }

        /** Cancels the task: emits Cancelled. */
        @JvmStatic
        fun cancel(tasks: TaskController, emitter: Emitter, continuation: Continuation<Any?>): Any? {
            tasks.active = false
            return emitter.emit(Cancelled, continuation)
        }

        /** Records the update's value and emits it. */
        @JvmStatic
        fun update(tasks: TaskController, update: TaskUpdate, emitter: Emitter, continuation: Continuation<Any?>): Any? {
            tasks.progress = update.value
            return emitter.emit(update.value, continuation)
        }
    }
}
