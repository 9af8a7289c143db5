/*
 * Records the latest session event and the reader each loaded session id uses.
 */
package session

/** The last session event and the sessions loaded, with their reader. */
class SessionStore {
    @JvmField
    var lastEvent: SessionEvent? = null

    @JvmField
    val loaded: MutableMap<String, PacketReader> = LinkedHashMap()

    companion object {
        @JvmStatic
        fun load(store: SessionStore, id: String, reader: PacketReader) {
            // A repeated id gets the new reader but keeps its first place in the LinkedHashMap's
            // order.
            store.loaded[id] = reader
        }
    }
}
