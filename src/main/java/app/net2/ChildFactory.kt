/*
 * A single-method factory; the parent is untyped and may be null.
 */
package app.net2

/** Makes a child value from its parent. */
fun interface ChildFactory<T> {
    fun create(parent: Any?): T
}
