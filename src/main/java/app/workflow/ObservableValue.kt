/*
 * One value in a volatile field, so a set on one thread is seen by later gets on others.
 */
package app.workflow

/** A value that can be read and replaced. */
class ObservableValue(@Volatile private var value: Any?) {
    fun get(): Any? = value

    fun set(newValue: Any?) {
        value = newValue
    }
}
