package firebase.pigeon

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import listeners.ReplyCompleteListener
import runnables.StringTaskRunnable

/**
 * Runs the host API call selected by [methodId] on the shared thread pool and
 * answers the channel through the reply once the task completes.
 */
class PigeonHandler(val api: HostApi, val methodId: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(o: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (methodId) {
            0 -> {
                val map = (o as List<Any?>)[0] as Map<String, Any?>?
                val callback = ReplyCallback(reply, 0)
                val impl = api as HostApiImpl
                val taskCompletionSource = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(MapTaskRunnable(impl, map, taskCompletionSource))
                val task: Task<Any?> = taskCompletionSource.task
                task.addOnCompleteListener(ReplyCompleteListener(9, impl, callback))
            }
            1 -> {
                val callback = ReplyCallback(reply, 9)
                val impl = api as HostApiImpl
                val taskCompletionSource = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(ApiTaskRunnable(taskCompletionSource, impl, 1))
                val task: Task<Any?> = taskCompletionSource.task
                task.addOnCompleteListener(ReplyCompleteListener(7, impl, callback))
            }
            2 -> {
                val callback = ReplyCallback(reply, 3)
                val impl = api as HostApiImpl
                val taskCompletionSource = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(ApiTaskRunnable(taskCompletionSource, impl, 0))
                val task: Task<Any?> = taskCompletionSource.task
                task.addOnCompleteListener(ReplyCompleteListener(4, impl, callback))
            }
            3 -> {
                val map = (o as List<Any?>)[0] as Map<String, Any?>
                val callback = ReplyCallback(reply, 2)
                val impl = api as HostApiImpl
                val taskCompletionSource = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(MapTaskRunnable(map, impl, taskCompletionSource, 2))
                val task: Task<Any?> = taskCompletionSource.task
                task.addOnCompleteListener(ReplyCompleteListener(11, impl, callback))
            }
            4 -> {
                // Only checked for its type; the call is not supported on this platform
                val map = (o as List<Any?>)[0] as Map<String, String?>
                val callback = ReplyCallback(reply, 8)
                api as HostApiImpl
                callback.invoke(Result.failure(CodedException("unimplemented",
                        "initiateOnDeviceConversionMeasurement is only available on iOS.")))
            }
            5 -> {
                val name = (o as List<Any?>)[0] as String?
                val callback = ReplyCallback(reply, 1)
                val impl = api as HostApiImpl
                val taskCompletionSource = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(StringTaskRunnable(impl, name, taskCompletionSource, 1))
                val task: Task<Any?> = taskCompletionSource.task
                task.addOnCompleteListener(ReplyCompleteListener(5, impl, callback))
            }
            6 -> {
                val list = o as List<Any?>
                val name = list[0] as String
                val value = list[1] as String?
                val callback = ReplyCallback(reply, 6)
                val impl = api as HostApiImpl
                val taskCompletionSource = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(StringPairTaskRunnable(impl, name, value, taskCompletionSource, 0))
                val task: Task<Any?> = taskCompletionSource.task
                task.addOnCompleteListener(ReplyCompleteListener(2, impl, callback))
            }
            7 -> {
                val enabled = (o as List<Any?>)[0] as Boolean
                val callback = ReplyCallback(reply, 4)
                val impl = api as HostApiImpl
                val taskCompletionSource = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(BooleanTaskRunnable(impl, enabled, taskCompletionSource))
                val task: Task<Any?> = taskCompletionSource.task
                task.addOnCompleteListener(ReplyCompleteListener(3, impl, callback))
            }
            8 -> {
                val callback = ReplyCallback(reply, 10)
                val impl = api as HostApiImpl
                val taskCompletionSource = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(ApiTaskRunnable(impl, taskCompletionSource))
                val task: Task<Any?> = taskCompletionSource.task
                task.addOnCompleteListener(ReplyCompleteListener(10, impl, callback))
            }
            9 -> {
                val value = (o as List<Any?>)[0] as Long
                val callback = ReplyCallback(reply, 7)
                val impl = api as HostApiImpl
                val taskCompletionSource = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(LongTaskRunnable(impl, value, taskCompletionSource))
                val task: Task<Any?> = taskCompletionSource.task
                task.addOnCompleteListener(ReplyCompleteListener(6, impl, callback))
            }
            else -> {
                val map = (o as List<Any?>)[0] as Map<String, Boolean?>
                val callback = ReplyCallback(reply, 5)
                val impl = api as HostApiImpl
                val taskCompletionSource = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(MapTaskRunnable(map, impl, taskCompletionSource, 1))
                val task: Task<Any?> = taskCompletionSource.task
                task.addOnCompleteListener(ReplyCompleteListener(8, impl, callback))
            }
        }
    }
}
