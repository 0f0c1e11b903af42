// Stand-in for the host platform's action callback: done, rejected, or pending until one of them.
package com.intellij.openapi.util

import java.util.concurrent.CompletableFuture

open class ActionCallback {
  private val future = CompletableFuture<Boolean>()

  val isDone: Boolean get() = future.getNow(null) == true
  val isRejected: Boolean get() = future.getNow(null) == false

  fun setDone(): ActionCallback = apply { future.complete(true) }
  fun setRejected(): ActionCallback = apply { future.complete(false) }
  fun doWhenDone(runnable: Runnable): ActionCallback = apply { future.thenAccept { if (it) runnable.run() } }

  companion object {
    @JvmField val DONE: ActionCallback = ActionCallback().setDone()
    @JvmField val REJECTED: ActionCallback = ActionCallback().setRejected()
  }
}
