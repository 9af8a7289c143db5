package state

/** The ready state. */
object ReadyState
