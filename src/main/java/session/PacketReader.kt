package session

/** The kinds of packet reader a session is loaded with. */
enum class PacketReader { GENERAL }
