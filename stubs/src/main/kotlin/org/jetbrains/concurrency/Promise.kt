// Stand-in for the host platform's promises: a value that is there now or later, or an error.
package org.jetbrains.concurrency

import java.util.concurrent.CompletableFuture

interface Promise<T> {
  fun blockingGet(timeoutMillis: Int): T?

  /** Runs [handler] with the value once it is there. */
  fun onSuccess(handler: (T) -> Unit): Promise<T>

  /** Runs [handler] once the promise is rejected or cancelled. */
  fun onError(handler: (Throwable) -> Unit): Promise<T>
}

/** A promise that its maker resolves or rejects. */
open class AsyncPromise<T> : Promise<T> {
  private val future = CompletableFuture<T>()

  fun setResult(value: T) { future.complete(value) }

  fun setError(error: Throwable) { future.completeExceptionally(error) }

  override fun blockingGet(timeoutMillis: Int): T? = future.get(timeoutMillis.toLong(), java.util.concurrent.TimeUnit.MILLISECONDS)

  override fun onSuccess(handler: (T) -> Unit): Promise<T> = apply { future.thenAccept(handler) }

  override fun onError(handler: (Throwable) -> Unit): Promise<T> = apply {
    future.whenComplete { _, error -> if (error != null) handler((error as? java.util.concurrent.CompletionException)?.cause ?: error) }
  }
}

fun <T> resolvedPromise(value: T): Promise<T> = AsyncPromise<T>().also { it.setResult(value) }

fun <T> resolvedPromise(): Promise<T?> = resolvedPromise(null)

object Promises {
  @JvmStatic
  fun <T> cancelledPromise(): Promise<T> = AsyncPromise<T>().also { it.setError(java.util.concurrent.CancellationException()) }

  @JvmStatic
  fun <T> rejectedPromise(error: String): Promise<T> = AsyncPromise<T>().also { it.setError(IllegalStateException(error)) }
}
