// Stand-in for the host platform's threading assertions: the event-dispatch thread is Swing's.
package com.intellij.util.concurrency

import java.awt.EventQueue

object ThreadingAssertions {
  @JvmStatic
  fun assertEventDispatchThread() {
    check(EventQueue.isDispatchThread()) { "Access is allowed from the event dispatch thread only; current thread: ${Thread.currentThread().name}" }
  }

  @JvmStatic
  fun assertBackgroundThread() {
    check(!EventQueue.isDispatchThread()) { "Access from the event dispatch thread is not allowed" }
  }
}
