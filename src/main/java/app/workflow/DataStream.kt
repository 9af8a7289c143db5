package app.workflow

import kotlinx.coroutines.flow.Flow

/** A stream of values, read as a flow. */
open class DataStream(@JvmField val source: Flow<Any?>) : Flow<Any?> by source
