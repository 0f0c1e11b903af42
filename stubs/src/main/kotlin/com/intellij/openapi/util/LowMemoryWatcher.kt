// Stand-in for the host platform's low-memory watcher: runs registered callbacks when the heap runs short (here: on notifyLowMemory).
package com.intellij.openapi.util

import java.util.concurrent.CopyOnWriteArrayList

class LowMemoryWatcher private constructor(private val runnable: Runnable) {
  fun stop() {
    watchers.remove(this)
  }

  companion object {
    private val watchers = CopyOnWriteArrayList<LowMemoryWatcher>()

    @JvmStatic
    fun register(runnable: Runnable): LowMemoryWatcher = LowMemoryWatcher(runnable).also { watchers += it }

    /** Tells the registered watchers that memory runs short. */
    @JvmStatic
    fun notifyLowMemory() = watchers.forEach { it.runnable.run() }
  }
}
