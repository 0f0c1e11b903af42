// Stand-in for the rd framework's schedulers: where a callback runs.
package com.jetbrains.rd.util.reactive

interface IScheduler {
  val isActive: Boolean
  fun queue(action: () -> Unit)
}
