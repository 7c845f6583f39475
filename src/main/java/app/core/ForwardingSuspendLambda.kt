package app.core

import kotlinx.coroutines.CoroutineScope

/** Runs [block] in the receiving scope. */
public suspend inline fun CoroutineScope.forwardBlock(crossinline block: suspend CoroutineScope.() -> Unit) { block() }
