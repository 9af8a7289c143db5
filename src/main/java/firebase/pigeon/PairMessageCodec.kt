package firebase.pigeon

import java.nio.ByteBuffer
import pwi.kbh
import pwi.nnk

internal class PairMessageCodec : kbh() {
  override fun krg(b: Byte, buffer: ByteBuffer): Any? {
    return when(b) {
      // Type tag 129 marks an encoded ErrorDetails
      129.toByte() -> (jwy(buffer) as? List<Any?>)?.let{ErrorDetails(it[0] as String, it[1] as Map<Any?, Any?>?)}
      else -> super.krg(b, buffer)    }

  }
  override fun qma(stream: nnk, o: Any?) {
    if (o is ErrorDetails) {
      stream.write(129)
      qma(stream, listOf(
                    o.name,
                    o.details
                ))
    } else {
      super.qma(stream, o)
    }
  }
}
