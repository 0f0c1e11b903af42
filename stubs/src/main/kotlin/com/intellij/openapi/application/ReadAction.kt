// Stand-in for the host platform's read actions: a non-blocking read runs on the executor under the read lock, unless it has expired, then hands its result to the EDT.
package com.intellij.openapi.application

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Computable
import com.intellij.openapi.util.Disposer
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

object ReadAction {
  @JvmStatic
  fun <T> nonBlocking(task: Callable<T>): NonBlockingReadAction<T> = NonBlockingReadAction(task, emptyList(), null)

  @JvmStatic
  fun nonBlocking(task: Runnable): NonBlockingReadAction<Unit?> = nonBlocking(Callable { task.run(); null })

  @JvmStatic
  fun <T> compute(computable: () -> T): T = ApplicationManager.getApplication().runReadAction(Computable { computable() })
}

class NonBlockingReadAction<T> internal constructor(
  private val task: Callable<T>,
  private val expirations: List<() -> Boolean>,
  private val uiFinish: Pair<ModalityState, (T) -> Unit>?,
) {
  fun expireWhen(condition: () -> Boolean): NonBlockingReadAction<T> = NonBlockingReadAction(task, expirations + condition, uiFinish)

  fun expireWith(disposable: Disposable): NonBlockingReadAction<T> = expireWhen { Disposer.isDisposed(disposable) }

  /** The stand-in's documents are committed at once, so there is nothing to wait for. */
  fun withDocumentsCommitted(project: Project): NonBlockingReadAction<T> = this

  /** The stand-in never indexes, so it is always in smart mode. */
  fun inSmartMode(project: Project): NonBlockingReadAction<T> = this

  fun finishOnUiThread(modality: ModalityState, consumer: (T) -> Unit): NonBlockingReadAction<T> =
    NonBlockingReadAction(task, expirations, modality to consumer)

  fun submit(executor: Executor): CompletableFuture<T?> = CompletableFuture.supplyAsync({
    if (expirations.any { it() }) return@supplyAsync null
    val result = ApplicationManager.getApplication().runReadAction(Computable { task.call() })
    if (uiFinish != null && expirations.none { it() }) ApplicationManager.getApplication().invokeLater({ uiFinish.second(result) }, uiFinish.first)
    result
  }, executor)

  fun executeSynchronously(): T = ApplicationManager.getApplication().runReadAction(Computable { task.call() })
}
