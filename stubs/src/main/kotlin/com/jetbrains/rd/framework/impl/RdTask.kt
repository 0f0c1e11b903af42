// Stand-in for the rd framework's tasks and calls: a task completes once with a value or a failure; a call passes a request to the handler the answering side set and hands back its task.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.future.await
import java.util.concurrent.CompletableFuture

open class RdTask<T> {
  private val future = CompletableFuture<T>()

  val isDone: Boolean get() = future.isDone
  val isSucceeded: Boolean get() = future.isDone && !future.isCompletedExceptionally

  fun set(value: T) {
    future.complete(value)
  }

  fun setFault(error: Throwable) {
    future.completeExceptionally(error)
  }

  suspend fun await(): T = future.await()

  fun asCompletableFuture(): CompletableFuture<T> = future

  companion object {
    @JvmStatic
    fun <T> fromResult(value: T): RdTask<T> = RdTask<T>().also { it.set(value) }

    @JvmStatic
    fun <T> faulted(error: Throwable): RdTask<T> = RdTask<T>().also { it.setFault(error) }
  }
}

/** A request–response endpoint: the answering side sets the handler, the asking side starts requests. */
open class RdCall<TReq, TRes> {
  @Volatile
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  fun set(cancellationScheduler: Any?, handler: (Lifetime, TReq) -> RdTask<TRes>) = set(handler)

  /** Answers with a plain function of the request. */
  fun set(handler: (TReq) -> TRes) = set { _, request -> RdTask.fromResult(handler(request)) }

  val isBound: Boolean get() = handler != null

  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> {
    val current = handler ?: return RdTask.faulted(IllegalStateException("No handler for the call: the other side has not answered"))
    return try { current(lifetime, request) } catch (e: Throwable) { RdTask.faulted(e) }
  }

  /** Starts the call and hands its result to [handler] on [scheduler]; nothing is handed once [lifetime] has ended. */
  fun startAndAdviseOn(lifetime: Lifetime, scheduler: com.jetbrains.rd.util.reactive.IScheduler, request: TReq,
                       handler: (com.jetbrains.rd.framework.RdTaskResult<TRes>) -> Unit) {
    start(lifetime, request).asCompletableFuture().whenComplete { value, error ->
      val result: com.jetbrains.rd.framework.RdTaskResult<TRes> = when (val cause = (error as? java.util.concurrent.CompletionException)?.cause ?: error) {
        null -> com.jetbrains.rd.framework.RdTaskResult.Success(value)
        is java.util.concurrent.CancellationException -> com.jetbrains.rd.framework.RdTaskResult.Cancelled()
        else -> com.jetbrains.rd.framework.RdTaskResult.Fault(cause)
      }
      scheduler.queue { if (lifetime.isAlive) handler(result) }
    }
  }

  /** Starts the request and waits for its answer; the request's lifetime ends with the answer. */
  suspend fun startSuspending(request: TReq): TRes = startSuspending(Lifetime.Eternal, request)

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes {
    val requestLifetime = LifetimeDefinition(lifetime)
    try {
      return start(requestLifetime, request).await()
    }
    finally {
      requestLifetime.terminate()
    }
  }
}
