/*
 * Defines the state objects and the events and actions that drive the session, check and task
 * controllers; the states are singletons, so they compare by identity.
 */
package app.net2

/** States emitted by the session, check and task controllers. */
object Idle

/**
 * Set by handleError and handleResult in SessionController.
 */
object Finished

object Paused

/**
 * Set by SessionCleanup.
 */
object Closed

object Proceed

object Blocked

/**
 * Emitted by TaskController.cancel.
 */
object Cancelled

class ContentState(@JvmField val hasContent: Boolean)

/** Session lifecycle events. */
interface LifecycleEvent

enum class LifecycleEvents : LifecycleEvent { OPEN, CLOSE }

/** Check events. */
sealed class CheckEvent

/**
 * CheckEvent is sealed, so a when over its four cases can be exhaustive.
 */
object CheckStarted : CheckEvent()

object CheckCancelled : CheckEvent()

class PermissionChecked(@JvmField val granted: Boolean) : CheckEvent()

class ContentChecked(@JvmField val skipped: Boolean) : CheckEvent()

/** Task events. */
interface TaskEvent

enum class TaskEvents : TaskEvent { START, CANCEL }

class TaskUpdate(@JvmField val value: Any?) : TaskEvent

/** Session actions. */
interface SessionAction

/**
 * These fixed actions carry no data; each class below carries a value and is handled by the
 * SessionController method that takes that type.
 */
enum class SessionActions : SessionAction { RESUME, PAUSE, RETRY, RESET }

class InputAction(@JvmField val input: Any?) : SessionAction

class ErrorAction(@JvmField val error: Throwable) : SessionAction

class ResultAction(@JvmField val result: Any?) : SessionAction

class ProgressAction(@JvmField val progress: Int) : SessionAction

class MessageAction(@JvmField val message: Any?) : SessionAction
