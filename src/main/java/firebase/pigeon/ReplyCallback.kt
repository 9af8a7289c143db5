/*
 * Completes a Flutter BasicMessageChannel reply from a Kotlin Result, choosing the error triple by
 * the type of the exception.
 */
package firebase.pigeon

import io.flutter.plugin.common.BasicMessageChannel

/**
 * Answers the reply as the engine reads it: a success as a one-item list, a failure as
 * (code, message, details).
 */
class ReplyCallback(val reply: BasicMessageChannel.Reply<Any?>, val operation: Int) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        val error = result.exceptionOrNull()
        if (error == null) {
            reply.reply(listOf(result.getOrNull()))
        } else if (error is CodedException) {
            // A CodedException supplies its own code, message and details.
            reply.reply(listOf(error.code, error.message, error.details))
        } else {
            // Any other error uses the simple name of its class as the code, toString as the
            // message, and its cause plus stack trace as the details.
            reply.reply(listOf(error.javaClass.simpleName, error.toString(),
                    "Cause: " + error.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(error)))
        }
    }
}
