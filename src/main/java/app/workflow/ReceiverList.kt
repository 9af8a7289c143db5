package app.workflow

import kotlinx.coroutines.flow.Flow

/** A flow of receiver lists. */
interface ReceiverList : Flow<Any?>
