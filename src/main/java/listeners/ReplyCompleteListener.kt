/*
 * An OnCompleteListener that turns a finished Play Services Task into a Kotlin Result and passes
 * it to the callback, a success with the task's result or a failure with its exception.
 */
package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import firebase.pigeon.HostApiImpl

/** Hands a finished task's result or failure to the reply callback. */
class ReplyCompleteListener(val operation: Int, val impl: HostApiImpl, val callback: (Result<Any?>) -> Unit) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            callback(Result.success(task.result))
        } else {
            // A failed task with no exception, as a cancelled task reports, still yields a
            // failure, using IllegalStateException.
            callback(Result.failure(task.exception ?: IllegalStateException("task failed")))
        }
    }
}
