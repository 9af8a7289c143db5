/*
 * Appends the tag and message joined by one space, so ("net", "up") gives "net up"; the list is
 * synchronized for concurrent adds.
 */
package app.net2

/** Debug log lines (tag, message), kept in memory. */
object DebugLog {
    @JvmField
    val lines: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun log(tag: String, message: String) {
        lines.add("$tag $message")
    }
}
