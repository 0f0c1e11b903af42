// Stand-in for the host platform's alarms: requests run after a delay on a pooled thread, until the parent disposable is disposed.
package com.intellij.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.util.Disposer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

open class Alarm(parentDisposable: Disposable) : Disposable {
  @Volatile
  var isDisposed: Boolean = false
    private set
  private val pending = ArrayList<ScheduledFuture<*>>()

  init {
    Disposer.register(parentDisposable, this)
  }

  fun addRequest(request: Runnable, delayMillis: Int, modalityState: ModalityState?) = addRequest(request, delayMillis.toLong())

  fun addRequest(request: Runnable, delayMillis: Int) = addRequest(request, delayMillis.toLong())

  fun addRequest(request: () -> Unit, delayMillis: Int, modalityState: ModalityState?) = addRequest(Runnable(request), delayMillis.toLong())

  private fun addRequest(request: Runnable, delayMillis: Long) {
    if (isDisposed) return
    synchronized(pending) {
      pending.removeIf { it.isDone }
      pending += scheduler.schedule({ if (!isDisposed) request.run() }, delayMillis, TimeUnit.MILLISECONDS)
    }
  }

  fun cancelAllRequests(): Int = synchronized(pending) {
    pending.count { it.cancel(false) }.also { pending.clear() }
  }

  override fun dispose() {
    isDisposed = true
    cancelAllRequests()
  }

  internal companion object {
    val scheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "Alarm").apply { isDaemon = true } }
  }
}

/** An alarm that holds at most one pending run of its task: a new request replaces the pending one. */
class SingleAlarm(private val task: Runnable, private val delayMillis: Int, parentDisposable: Disposable) : Disposable {
  private val alarm = Alarm(parentDisposable)

  fun request() {
    alarm.cancelAllRequests()
    alarm.addRequest(task, delayMillis)
  }

  override fun dispose() = alarm.dispose()

  companion object {
    @JvmStatic
    fun pooledThreadSingleAlarm(delay: Int, parentDisposable: Disposable, task: () -> Unit): SingleAlarm =
      SingleAlarm(Runnable(task), delay, parentDisposable)
  }
}
