/*
 * Holds the check settings and the content store and, once a check starts, two fresh job scopes.
 * startCheck replaces both scopes and emits Idle as the first state.
 */
package app.net2

import app.events.Emitter
import app.scope.JobScope
import app.workflow.ObservableValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

/**
 * Runs the permission and content checks. [settings].right holds whether the check is enabled;
 * [contentStore].state holds the ContentState.
 */
class CheckController(
    @JvmField val settings: Settings,
    @JvmField val contentStore: ContentStore,
) {
    @JvmField
    var checkScope: JobScope? = null

    @JvmField
    var watchScope: JobScope? = null

    class Settings(@JvmField val left: Any?, @JvmField val right: Any?)

    class ContentStore(@JvmField val state: ObservableValue)

    companion object {
        /** Starts a check: gives it fresh scopes and emits Idle until its results come. */
        @JvmStatic
        fun startCheck(checker: CheckController, emitter: Emitter, continuation: Continuation<Any?>): Any? {
            // Each scope gets its own new Job with no parent, so cancelling one scope leaves the
            // other scope and the caller's job running; earlier scopes are overwritten without
            // being touched.
            checker.checkScope = JobScope(CoroutineScope(Job()))
            checker.watchScope = JobScope(CoroutineScope(Job()))
            return emitter.emit(Idle, continuation)
        }
    }
}
