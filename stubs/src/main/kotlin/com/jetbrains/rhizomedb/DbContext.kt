// Stand-in for the maker's entity database: here only its change steps per replica, and the database bound to the current thread.
package com.jetbrains.rhizomedb

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class DB {
  private val stepsFlow = MutableStateFlow<Map<String, Long>>(emptyMap())

  fun steps(): Map<String, Long> = stepsFlow.value

  /** Records that the database has seen [step] of [replica]. */
  fun advance(replica: String, step: Long) {
    stepsFlow.value = stepsFlow.value + (replica to maxOf(step, stepsFlow.value[replica] ?: 0L))
  }

  suspend fun awaitSteps(clock: Map<String, Long>) {
    stepsFlow.first { seen -> clock.all { (replica, step) -> (seen[replica] ?: 0L) >= step } }
  }
}

object DbContext {
  private val bound = ThreadLocal<DB?>()

  fun isBound(): Boolean = bound.get() != null

  fun current(): DB = bound.get() ?: throw IllegalStateException("No database is bound")

  fun <T> withDb(db: DB, action: () -> T): T {
    val previous = bound.get()
    bound.set(db)
    try { return action() } finally { bound.set(previous) }
  }
}
