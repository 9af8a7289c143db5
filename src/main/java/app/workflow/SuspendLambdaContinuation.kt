/*
 * Implements a three-argument suspend lambda whose body is chosen by resumeKind. Kind 0 runs a
 * CombineTransform over an array of settings and emits its result to a collector, and kind 1 emits
 * an ErrorState built from the owner's stored value. Kinds 2 to 5 route lifecycle events, check
 * events, task events and session actions to their controllers. invoke builds a fresh instance for
 * each call, puts the collector or emitter in downstream and the argument in input, then runs
 * invokeSuspend. invokeSuspend is a resumable state machine: label records which suspending call
 * is pending, so a later resume only checks that call's result and finishes.
 */
package app.workflow

import outcome.Results
import app.coroutines.ChannelHandle
import app.coroutines.CoroutineHelpers
import app.events.Emitter
import app.lambda.SuspendLambdaBase
import app.net2.Blocked
import app.net2.Cancelled
import app.net2.CheckCancelled
import app.net2.CheckController
import app.net2.CheckEvent
import app.net2.CheckStarted
import app.net2.ChildFactory
import app.net2.Closed
import app.net2.CombineTransform
import app.net2.ContentChecked
import app.net2.ContentState
import app.net2.DebugLog
import app.net2.ErrorAction
import app.net2.Finished
import app.net2.Idle
import app.net2.InputAction
import app.net2.LifecycleEvent
import app.net2.LifecycleEvents
import app.net2.MessageAction
import app.net2.Paused
import app.net2.PermissionChecked
import app.net2.Proceed
import app.net2.ProgressAction
import app.net2.Reducer
import app.net2.ResultAction
import app.net2.SessionAction
import app.net2.SessionActions
import app.net2.SessionCleanup
import app.net2.SessionController
import app.net2.SessionRestart
import app.net2.TaskController
import app.net2.TaskEvent
import app.net2.TaskEvents
import app.net2.TaskUpdate
import app.scope.JobScope
import app.state.ErrorState
import app.state.StateHolder
import app.text.StringCodec
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Intrinsics

/**
 * Suspend lambda body shared by several flows; [resumeKind] selects which body runs.
 */
class SuspendLambdaContinuation : SuspendLambdaBase, (Any?, Any?, Any?) -> Any? {
    /**
     * Argument for the body being run: the value array for kind 0, the Throwable for kind 1, and
     * the event or action for kinds 2 to 5.
     */
    var input: Any? = null
    /**
     * Collector or emitter that receives the body's output. It is set to null just before the
     * suspending call that uses it, so a suspended instance no longer holds it.
     */
    var downstream: Any? = null
    /**
     * Resume point of the state machine: 0 on the first run, then the number of the suspending
     * call that was started; values with no matching branch raise IllegalStateException.
     */
    var label: Int = 0
    /**
     * Selects the body in both invoke and invokeSuspend; it is fixed at construction and copied
     * into every instance that invoke creates.
     */
    val resumeKind: Int
    /**
     * Object the body acts on; its type depends on resumeKind (CombineTransform, StateHolder,
     * SessionController, CheckController or TaskController) and it is cast on use.
     */
    val owner: Any?

    constructor(completion: Continuation<Any?>?, owner: CombineTransform) : super(3, completion) {
        resumeKind = 0
        this.owner = owner
    }

    /**
     * Used for the other bodies; the caller passes the kind, and the owner's type must match the
     * cast that kind performs later.
     */
    constructor(owner: Any?, completion: Continuation<Any?>?, resumeKind: Int) : super(3, completion) {
        this.resumeKind = resumeKind
        this.owner = owner
    }

    /**
     * Builds a new instance with the given completion for each call rather than reusing this one,
     * so concurrent calls do not share input, downstream or label. Each branch casts p1 to the
     * receiver, p2 to the argument and p3 to the completion, then starts the body at label 0.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (resumeKind) {
            0 -> {
                val collector = p1 as ValueCollector
                val values = p2 as Array<Any?>
                val completion = p3 as Continuation<Any?>
                val lambda = SuspendLambdaContinuation(completion, owner as CombineTransform)
                lambda.downstream = collector
                lambda.input = values
                return lambda.invokeSuspend(Unit)
            }

            1 -> {
                val collector = p1 as ValueCollector
                val error = p2 as Throwable
                val completion = p3 as Continuation<Any?>
                val lambda = SuspendLambdaContinuation(owner as StateHolder, completion, 1)
                lambda.downstream = collector
                lambda.input = error
                return lambda.invokeSuspend(Unit)
            }

            2 -> {
                val emitter = p1 as Emitter
                val event = p2 as LifecycleEvent
                val completion = p3 as Continuation<Any?>
                val lambda = SuspendLambdaContinuation(owner as SessionController, completion, 2)
                lambda.downstream = emitter
                lambda.input = event
                return lambda.invokeSuspend(Unit)
            }

            3 -> {
                val emitter = p1 as Emitter
                val event = p2 as CheckEvent
                val completion = p3 as Continuation<Any?>
                val lambda = SuspendLambdaContinuation(owner as CheckController, completion, 3)
                lambda.downstream = emitter
                lambda.input = event
                return lambda.invokeSuspend(Unit)
            }

            4 -> {
                val emitter = p1 as Emitter
                val event = p2 as TaskEvent
                val completion = p3 as Continuation<Any?>
                val lambda = SuspendLambdaContinuation(owner as TaskController, completion, 4)
                lambda.downstream = emitter
                lambda.input = event
                return lambda.invokeSuspend(Unit)
            }

            else -> {
                // Any kind other than 0 to 4 ends up here and creates an instance of kind 5, the
                // session action body.
                val emitter = p1 as Emitter
                val action = p2 as SessionAction
                val completion = p3 as Continuation<Any?>
                val lambda = SuspendLambdaContinuation(owner as SessionController, completion, 5)
                lambda.downstream = emitter
                lambda.input = action
                return lambda.invokeSuspend(Unit)
            }
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED when a called suspend function suspends; otherwise it returns
     * Unit, or a result the caller resumes with later. Each kind checks result with
     * throwOnFailure, so a failed resume rethrows its exception here.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val owner = owner
        val unit = Unit
        when (this.resumeKind) {
            // Combine body with two suspension points: label 1 is the pending CombineTransform run
            // and label 2 is the pending emit of its result.
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                var orig: Any? = result
                val downstream: ValueCollector
                when (label) {
                    0 -> {
                        // The first run has no prior result, but checking keeps a failed start
                        // from running the body.
                        Results.throwOnFailure(orig)
                        downstream = this.downstream as ValueCollector
                        val values = this.input as Array<Any?>
                        // The array is read by position: index 0 must be a Boolean, 1 a Reducer
                        // and 2 a ChildFactory, or the casts below throw ClassCastException.
                        val superKey = values[0]
                        val reducer = values[1]
                        val createChild = values[2]
                        // downstream is written back before the transform runs, so a resume at
                        // label 1 can read it again.
                        this.downstream = downstream
                        label = 1
                        // The transform gets this instance as its continuation, so when it
                        // suspends its eventual value re-enters this method at label 1.
                        val scopePlus = CombineTransform(4, this)
                        scopePlus.superKey = superKey as Boolean
                        scopePlus.initial = reducer as Reducer<*, *>
                        scopePlus.createChild = createChild as ChildFactory<*>
                        // If the transform finishes without suspending, orig already holds its
                        // value and control falls through to the emit below.
                        orig = scopePlus.invokeSuspend(unit)
                        if (orig == suspended) return suspended
                    }

                    // Resume after the transform suspended: result is the transformed value, which
                    // goes on to be emitted.
                    1 -> {
                        downstream = this.downstream as ValueCollector
                        Results.throwOnFailure(orig)
                    }

                    // Resume after the emit suspended; nothing is left to do but check for
                    // failure.
                    2 -> {
                        Results.throwOnFailure(orig)
                        return unit
                    }

                    else -> throw IllegalStateException("".toString())
                }
                // The collector is taken into a local variable, so the field can be cleared before
                // emitting.
                this.downstream = null
                label = 2
                // Emits the transformed value, either the direct return from the transform or the
                // value it resumed with.
                if (downstream.emit(orig, this) == suspended) return suspended

                return unit
            }

            // Error body: it emits a single ErrorState and has one suspension point at label 1.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val orig: Any? = result
                when (label) {
                    0 -> {
                        Results.throwOnFailure(orig)
                        val downstream = this.downstream as ValueCollector
                        val parentInput = this.input as Throwable
                        // The state's first field is the owner's store read with a null argument;
                        // the other two fields are null.
                        val parentState = ErrorState(
                            (owner as StateHolder).store.read(null),
                            null, null
                        )
                        parentInput.message
                        this.downstream = null
                        label = 1
                        // The Throwable in input does not go into the emitted state; only the
                        // store value does.
                        if (downstream.emit(parentState, this) == suspended) return suspended

                    }

                    // Resume after the emit suspended.
                    1 -> Results.throwOnFailure(orig)
                    else -> throw IllegalStateException("".toString())
                }
                return unit
            }

            // Lifecycle body. OPEN hands off to SessionController.open (label 1), CLOSE tears the
            // session down and emits Closed (label 2), and any other event returns Unit with
            // nothing done.
            2 -> {
                val controller = owner as SessionController
                val suspended = COROUTINE_SUSPENDED
                val orig: Any? = result
                when (label) {
                    0 -> {
                        Results.throwOnFailure(orig)
                        val emitter = this.downstream as Emitter
                        val `in` = this.input as LifecycleEvent
                        if (`in` == LifecycleEvents.OPEN) {
                            this.downstream = null
                            label = 1
                            // open gets the emitter and this continuation, so it emits for itself
                            // and resumes this body at label 1.
                            if (SessionController.open(controller, emitter, this) == suspended) return suspended
                        } else if (`in` == LifecycleEvents.CLOSE) {
                            this.downstream = null
                            label = 2
                            // Cleanup is launched into controller.scope before that scope is
                            // cancelled on the lines that follow.
                            CoroutineHelpers.launch(
                                controller.scope, null,
                                SessionCleanup(controller, null, 4), 3
                            )
                            // The worker scope is cancelled first, then the main scope, and then
                            // both channels are closed, all before Closed is emitted.
                            CoroutineHelpers.cancel(controller.workerScope)
                            CoroutineHelpers.cancel(controller.scope)
                            (controller.inputChannel as ChannelHandle).close()
                            (controller.outputChannel as ChannelHandle).close()
                            // Closed goes out last, after the scopes and channels have been shut.
                            if (emitter.emit(Closed, this) == suspended) return suspended
                        }
                    }

                    // Resume from open or from the Closed emit; both only check for failure.
                    1, 2 -> Results.throwOnFailure(orig)
                    else -> throw IllegalStateException(
                        StringCodec.decipher("")
                    )
                }
                return unit
            }

            // Check body with four branches, one for each event type, at labels 1 to 4. An event
            // of any other type leaves label at 0 and returns Unit.
            3 -> {
                val checker = owner as CheckController
                val suspended = COROUTINE_SUSPENDED
                val orig: Any? = result
                when (label) {
                    0 -> {
                        Results.throwOnFailure(orig)
                        val emitter = this.downstream as Emitter
                        val `in` = this.input as CheckEvent
                        when (`in`) {
                            is CheckStarted -> {
                                this.downstream = null
                                label = 1
                                // startCheck takes over emitting and resumes this body at label 1.
                                if (CheckController.startCheck(checker, emitter, this) == suspended) return suspended
                            }

                            is CheckCancelled -> {
                                // Logs the cancellation, cancels whichever of the check and watch
                                // scopes is non-null, then emits Cancelled.
                                val tag = StringCodec.decipher("")
                                this.downstream = null
                                label = 2
                                DebugLog.log(tag, StringCodec.decipher(""))
                                val checkScope = checker.checkScope
                                if (checkScope != null) CoroutineHelpers.cancel(checkScope)
                                val watchScope = checker.watchScope
                                if (watchScope != null) CoroutineHelpers.cancel(watchScope)
                                if (emitter.emit(Cancelled, this) == suspended) return suspended

                            }

                            is PermissionChecked -> {
                                val tag = StringCodec.decipher("")
                                val separator = StringCodec.unscramble("")
                                this.downstream = null
                                label = 3
                                // The setting is read once for the log and again for the decision,
                                // so the two reads may differ if it changes between them.
                                val settings = checker.settings
                                DebugLog.log(
                                    tag,
                                    StringCodec.decipher("") + `in`.granted + separator +
                                            ((settings.right as ObservableValue).get() as Boolean)
                                )
                                val granted = `in`.granted
                                val enabled = (settings.right as ObservableValue).get() as Boolean
                                // Proceed unless permission is granted and the setting is off. For
                                // example, granted=true and enabled=false emit Blocked, while
                                // granted=false emits Proceed whatever the setting is.
                                if (emitter.emit(if (!granted || enabled) Proceed else Blocked, this) == suspended) {
                                    return suspended
                                }
                            }

                            is ContentChecked -> {
                                val tag = StringCodec.decipher("")
                                val separator = StringCodec.unscramble("")
                                this.downstream = null
                                label = 4
                                // The logged line joins the stored hasContent flag and the event's
                                // skipped flag with a separator.
                                val contentStore = checker.contentStore
                                DebugLog.log(
                                    tag,
                                    StringCodec.unmask("") + (contentStore.state.get() as ContentState).hasContent +
                                            separator + `in`.skipped
                                )
                                val hasContent = (contentStore.state.get() as ContentState).hasContent
                                // Proceed unless the store has content and the event was not
                                // skipped. For example, hasContent=true and skipped=false emit
                                // Blocked, while skipped=true emits Proceed.
                                if (emitter.emit(
                                        if (!hasContent || `in`.skipped)
                                            Proceed else Blocked,
                                        this
                                    ) == suspended
                                ) return suspended

                            }
                        }
                    }

                    // Resume after any of the four suspending calls.
                    1, 2, 3, 4 -> Results.throwOnFailure(orig)
                    else -> throw IllegalStateException(
                        StringCodec.unscramble("")
                    )
                }
                return unit
            }

            // Task body: START, CANCEL and TaskUpdate go to the matching TaskController call
            // (labels 1 to 3), and any other event returns Unit.
            4 -> {
                val tasks = owner as TaskController
                val suspended = COROUTINE_SUSPENDED
                val orig: Any? = result
                when (label) {
                    0 -> {
                        Results.throwOnFailure(orig)
                        val emitter = this.downstream as Emitter
                        val `in` = this.input as TaskEvent
                        // START and CANCEL are compared by equality, while updates are matched by
                        // type so that their payload can be passed on.
                        if (`in` == TaskEvents.START) {
                            this.downstream = null
                            label = 1
                            if (TaskController.start(tasks, emitter, this) == suspended) return suspended
                        } else if (`in` == TaskEvents.CANCEL) {
                            this.downstream = null
                            label = 2
                            if (TaskController.cancel(tasks, emitter, this) == suspended) return suspended
                        } else if (`in` is TaskUpdate) {
                            this.downstream = null
                            label = 3
                            if (TaskController.update(tasks, `in`, emitter, this) == suspended) return suspended
                        }
                    }

                    // Resume after start, cancel or update suspended.
                    1, 2, 3 -> Results.throwOnFailure(orig)
                    else -> throw IllegalStateException(
                        StringCodec.unmask("")
                    )
                }
                return unit
            }

            else -> {
                // Session action body. Fixed actions are compared by equality and data-carrying
                // actions are matched by type, each with its own label from 1 to 9. An action that
                // matches no branch returns Unit with label left at 0.
                val controller = owner as SessionController
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val emitter = this.downstream as Emitter
                        val requestKind = this.input as SessionAction
                        when {
                            requestKind == SessionActions.RESUME -> {
                                this.downstream = null
                                label = 1
                                // resume emits for itself and resumes this body at label 1.
                                if (SessionController.resume(controller, emitter, this) == suspended) return suspended
                            }

                            requestKind == SessionActions.PAUSE -> {
                                this.downstream = null
                                label = 2
                                (controller.pendingJob as JobScope?)?.let { CoroutineHelpers.cancel(it) }
                                // Any pending job is cancelled and the reference cleared before
                                // the state is checked, so a later PAUSE finds no job to cancel.
                                controller.pendingJob = null
                                // In Idle or Finished, a SessionRestart is launched on scope
                                // before Paused is emitted; in any other state only Paused is
                                // emitted.
                                val stop = if (controller.state == Idle ||
                                    controller.state == Finished
                                ) {
                                    val dest = controller.scope
                                    // A null scope at this point throws instead of launching, so
                                    // Paused is not emitted.
                                    if (dest == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException(StringCodec.unscramble(""))
                                        throw NullPointerException()
                                    }
                                    CoroutineHelpers.launch(dest, null, SessionRestart(4, null, controller), 3)
                                    emitter.emit(Paused, this)
                                } else emitter.emit(Paused, this)
                                // stop holds the emit result from whichever branch ran, so one
                                // check covers both.
                                if (stop == suspended) return suspended
                            }

                            // InputAction, ErrorAction, ResultAction, ProgressAction and
                            // MessageAction pass the action itself to their handler, while RETRY
                            // and RESUME pass only the emitter.
                            requestKind is InputAction -> {
                                this.downstream = null
                                label = 3
                                if (SessionController.handleInput(controller, requestKind, emitter, this) == suspended) return suspended
                            }

                            requestKind is ErrorAction -> {
                                this.downstream = null
                                label = 4
                                if (SessionController.handleError(controller, requestKind, emitter, this) == suspended) return suspended
                            }

                            requestKind == SessionActions.RETRY -> {
                                this.downstream = null
                                label = 5
                                if (SessionController.retry(controller, emitter, this) == suspended) return suspended
                            }

                            requestKind is ResultAction -> {
                                this.downstream = null
                                label = 6
                                if (SessionController.handleResult(controller, requestKind, emitter, this) == suspended) return suspended
                            }

                            requestKind is ProgressAction -> {
                                this.downstream = null
                                label = 7
                                if (SessionController.handleProgress(controller, requestKind, emitter, this) == suspended) return suspended
                            }

                            // RESET does not call the controller; it logs and emits Idle.
                            requestKind == SessionActions.RESET -> {
                                this.downstream = null
                                label = 8
                                DebugLog.log(StringCodec.decipher(""), StringCodec.decipher(""))
                                if (emitter.emit(Idle, this) == suspended) return suspended
                            }

                            requestKind is MessageAction -> {
                                this.downstream = null
                                label = 9
                                if (SessionController.handleMessage(controller, requestKind, emitter, this) == suspended) return suspended
                            }
                        }
                    }

                    // Resume after any of the nine suspending calls; each one only checks its
                    // result.
                    1, 2, 3, 4, 5, 6, 7, 8, 9 -> Results.throwOnFailure(result)
                    else -> throw IllegalStateException(
                        StringCodec.unscramble("")
                    )
                }
                // Reached after a call that completed without suspending, after a checked resume,
                // or when no branch matched.
                return unit
            }
        }
    }

}
