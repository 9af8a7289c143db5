/*
 * Plain event classes, each carrying one optional value that defaults to null. FlagEvent alone
 * takes a required Boolean and is final; the others are open to subclassing.
 */
package app.events

/** Events passed through the resumable steps. */
open class StateEvent(@JvmField val value: Any? = null)

open class ActionEvent(@JvmField val value: Any? = null)

class FlagEvent(@JvmField val flag: Boolean)

open class MessageEvent(@JvmField val value: Any? = null)

open class StatusEvent(@JvmField val value: Any? = null)

open class UpdateEvent(@JvmField val value: Any? = null)

open class SignalEvent(@JvmField val value: Any? = null)

open class ResultEvent(@JvmField val value: Any? = null)
