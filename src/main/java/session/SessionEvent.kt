/*
 * Wraps a Session that carries only a String id; @JvmField exposes both as plain Java fields.
 */
package session

/** An event of a [session]. */
class SessionEvent(@JvmField val session: Session) {
    class Session(@JvmField val id: String)
}
