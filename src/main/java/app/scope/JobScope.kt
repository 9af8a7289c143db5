package app.scope

import kotlinx.coroutines.CoroutineScope

/** A coroutine scope handle; [scope] is the kotlinx scope that jobs are launched in. */
class JobScope(@JvmField val scope: CoroutineScope)
