package firebase.pigeon

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal class PairMessageCodec : StandardMessageCodec() {
  override fun readValueOfType(b: Byte, buffer: ByteBuffer): Any? {
    return when(b) {
      // Type tag 129 marks an encoded ErrorDetails
      129.toByte() -> (readValue(buffer) as? List<Any?>)?.let{ErrorDetails(it[0] as String, it[1] as Map<Any?, Any?>?)}
      else -> super.readValueOfType(b, buffer)    }

  }
  override fun writeValue(stream: ByteArrayOutputStream, o: Any?) {
    if (o is ErrorDetails) {
      stream.write(129)
      writeValue(stream, listOf(
                    o.name,
                    o.details
                ))
    } else {
      super.writeValue(stream, o)
    }
  }
}
