/*
 * Three functions that each return their argument unchanged; @JvmStatic lets Java call them as
 * static methods.
 */
package app.text

/** Hidden-text helpers: they would decode hidden text, so each returns its input unchanged. */
object StringCodec {
    @JvmStatic
    fun decipher(s: String): String = s

    @JvmStatic
    fun unscramble(s: String): String = s

    @JvmStatic
    fun unmask(s: String): String = s
}
