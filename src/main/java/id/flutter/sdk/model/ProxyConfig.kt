package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProxyConfig(
    val data: ProxyData,
    val name: String
) {
    override fun toString(): String =
        StringBuilder(decode("", 29926))
            .append(data)
            .append(decode("", 30493))
            .append(name)
            .append(')')
            .toString()

    private companion object {
        // Restores an encoded string literal by xoring each char with the key plus its position.
        fun decode(s: String, key: Int): String {
            val chars = s.toCharArray()
            for (index in chars.indices) {
                chars[index] = (chars[index].code xor ((key + index) and 0xffff)).toChar()
            }
            return String(chars)
        }
    }
}
