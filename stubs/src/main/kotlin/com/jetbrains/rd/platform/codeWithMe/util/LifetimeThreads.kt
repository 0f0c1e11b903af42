// Stand-in for the rd platform's lifetime helpers: work that the lifetime's end first asks to stop, then waits for; threads joined with a grace period.
package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration

/**
 * Runs [action] on [dispatcher]. When the lifetime ends, [onTerminate] is told first (it may stop the work gently);
 * the work gets [softTimeout] to finish before it is cancelled, and the lifetime's end waits for it.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(
  name: String,
  softTimeout: Duration,
  onTerminate: (Job) -> Unit,
  dispatcher: CoroutineDispatcher,
  action: suspend CoroutineScope.() -> Unit,
): Job {
  val job = GlobalScope.launch(dispatcher, CoroutineStart.LAZY, action)
  if (!onTerminationIfAlive {
      onTerminate(job)
      runBlocking { if (withTimeoutOrNull(softTimeout) { job.join() } == null) job.cancelAndJoin() }
    }) {
    job.cancel()
    return job
  }
  job.start()
  return job
}

object ThreadUtil {
  /** Waits a little for the thread, then interrupts it and waits again. */
  @JvmStatic
  fun gracefullyJoinThread(thread: Thread) {
    thread.join(500)
    if (thread.isAlive) {
      thread.interrupt()
      thread.join(500)
    }
  }
}
