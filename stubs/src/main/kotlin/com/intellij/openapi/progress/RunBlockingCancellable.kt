// Stand-in for the host platform's blocking run of a coroutine from plain code.
package com.intellij.openapi.progress

import kotlinx.coroutines.CoroutineScope

fun <T> runBlockingCancellable(action: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(block = action)
