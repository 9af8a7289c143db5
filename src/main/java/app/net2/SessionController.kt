/*
 * Holds a session's state and channels, plus a handler for each action. Each handler takes the
 * controller, an emitter and the caller's continuation and returns whatever emit returns, so a
 * suspension in emit passes up. State is written before the emit, so a later resume sees it. Input
 * and messages go to channels without changing state or emitting.
 */
package app.net2

import app.coroutines.ChannelHandle
import app.events.Emitter
import app.scope.JobScope
import kotlin.coroutines.Continuation

/**
 * A session: its state, its two scopes and its input and output channels; each step emits the state it
 * moves to.
 */
class SessionController(
    @JvmField var scope: JobScope?,
    @JvmField var workerScope: JobScope?,
) {
    /**
     * Declared Any? but cast to ChannelHandle by the handlers, so only a ChannelHandle may be
     * stored here.
     */
    @JvmField
    var inputChannel: Any? = ChannelHandle()

    @JvmField
    var outputChannel: Any? = ChannelHandle()

    @JvmField
    var pendingJob: Any? = null

    /**
     * Volatile, so a write from one thread is seen by the next read on another.
     */
    @JvmField
    @Volatile
    var state: Any? = Idle

    companion object {
        /** Opens the session: it starts from Idle. */
        @JvmStatic
        fun open(controller: SessionController, emitter: Emitter, continuation: Continuation<Any?>): Any? {
            controller.state = Idle
            return emitter.emit(Idle, continuation)
        }

        /** Resumes the session: emits its current state. */
        @JvmStatic
        fun resume(controller: SessionController, emitter: Emitter, continuation: Continuation<Any?>): Any? =
            emitter.emit(controller.state, continuation)

        /** Hands the input on to the input channel. */
        @JvmStatic
        fun handleInput(controller: SessionController, action: InputAction, emitter: Emitter, continuation: Continuation<Any?>): Any? {
            (controller.inputChannel as ChannelHandle).offer(action.input)
            // Returns Unit without emitting, so input produces no reported state.
            return Unit
        }

        /** An error finishes the session. */
        @JvmStatic
        fun handleError(controller: SessionController, action: ErrorAction, emitter: Emitter, continuation: Continuation<Any?>): Any? {
            // The error is logged only as its text; the state becomes Finished before the emit
            // runs.
            DebugLog.log("", action.error.toString())
            controller.state = Finished
            return emitter.emit(Finished, continuation)
        }

        /** Retrying starts again from Idle. */
        @JvmStatic
        fun retry(controller: SessionController, emitter: Emitter, continuation: Continuation<Any?>): Any? =
            open(controller, emitter, continuation)

        /** A result goes to the output channel and finishes the session. */
        @JvmStatic
        fun handleResult(controller: SessionController, action: ResultAction, emitter: Emitter, continuation: Continuation<Any?>): Any? {
            (controller.outputChannel as ChannelHandle).offer(action.result)
            // Finished is set only after the offer, so the result is queued before the state
            // changes.
            controller.state = Finished
            return emitter.emit(Finished, continuation)
        }

        /** Progress is emitted as it comes. */
        @JvmStatic
        fun handleProgress(controller: SessionController, action: ProgressAction, emitter: Emitter, continuation: Continuation<Any?>): Any? =
            emitter.emit(action.progress, continuation)

        /** A message goes to the output channel. */
        @JvmStatic
        fun handleMessage(controller: SessionController, action: MessageAction, emitter: Emitter, continuation: Continuation<Any?>): Any? {
            (controller.outputChannel as ChannelHandle).offer(action.message)
            // Messages neither change the state nor emit.
            return Unit
        }
    }
}
