// Stand-in for the rd framework's lifetimes: a lifetime runs its termination callbacks in reverse order when it ends, and ends its nested lifetimes with it.
package com.jetbrains.rd.util.lifetime

open class Lifetime internal constructor(private val eternal: Boolean) {
  private val actions = ArrayList<() -> Unit>()
  @Volatile
  private var alive = true

  open val isAlive: Boolean get() = alive

  /** Runs [action] when this lifetime ends; runs it at once when it has already ended. */
  fun onTermination(action: () -> Unit) {
    val run = synchronized(actions) {
      if (alive) { if (!eternal) actions.add(action); false } else true
    }
    if (run) action()
  }

  fun onTermination(closeable: AutoCloseable) = onTermination { closeable.close() }

  /** Like [onTermination], but returns false and does nothing when the lifetime has already ended. */
  fun onTerminationIfAlive(action: () -> Unit): Boolean {
    synchronized(actions) {
      if (!alive) return false
      if (!eternal) actions.add(action)
    }
    return true
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition(this)

  /** Runs [opening] now and [terminationAction] when the lifetime ends; does nothing when it has ended. */
  fun <T> bracketIfAlive(opening: () -> T, terminationAction: () -> Unit): T? {
    if (!isAlive) return null
    val result = opening()
    if (!onTerminationIfAlive(terminationAction)) terminationAction()
    return result
  }

  /** Like [bracketIfAlive], but throws a cancellation when the lifetime has ended. */
  fun <T> bracketOrThrow(opening: () -> T, terminationAction: () -> Unit): T {
    if (!isAlive) throw kotlinx.coroutines.CancellationException("The lifetime has ended")
    val result = opening()
    if (!onTerminationIfAlive(terminationAction)) {
      terminationAction()
      throw kotlinx.coroutines.CancellationException("The lifetime has ended")
    }
    return result
  }

  /** A coroutine scope cancelled when this lifetime ends. */
  val coroutineScope: kotlinx.coroutines.CoroutineScope by lazy {
    val job = kotlinx.coroutines.SupervisorJob()
    if (!onTerminationIfAlive { job.cancel() }) job.cancel()
    kotlinx.coroutines.CoroutineScope(job + kotlinx.coroutines.Dispatchers.Default)
  }

  fun createNested(atomicAction: (LifetimeDefinition) -> Unit): LifetimeDefinition =
    createNested().also { definition ->
      try { atomicAction(definition) } catch (e: Throwable) { definition.terminate(); throw e }
    }

  internal fun terminateInternal(): Boolean {
    val toRun = synchronized(actions) {
      if (!alive || eternal) return false
      alive = false
      actions.toList().also { actions.clear() }
    }
    for (action in toRun.asReversed()) {
      try { action() } catch (e: Throwable) { e.printStackTrace() }
    }
    return true
  }

  companion object {
    @JvmField
    val Eternal: Lifetime = Lifetime(true)
    val Terminated: Lifetime = LifetimeDefinition().also { it.terminate() }.lifetime

    /** Runs [block] with a new lifetime that ends when the block returns. */
    inline fun <T> using(block: (Lifetime) -> T): T {
      val definition = LifetimeDefinition()
      try {
        return block(definition)
      } finally {
        definition.terminate()
      }
    }
  }
}

/** A lifetime that its owner ends with [terminate]. */
class LifetimeDefinition(vararg parents: Lifetime) : Lifetime(false) {
  val lifetime: Lifetime get() = this

  init {
    for (parent in parents) parent.onTermination { terminate() }
  }

  fun terminate(supportsTerminationUnderExecuting: Boolean = false): Boolean = terminateInternal()

  companion object {
    val Terminated: LifetimeDefinition = LifetimeDefinition().also { it.terminate() }
  }
}

val Lifetime.isNotAlive: Boolean get() = !isAlive

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean get() = isAlive

/** Runs [block] with a nested lifetime that ends when the block returns. */
inline fun <T> Lifetime.using(block: (Lifetime) -> T): T {
  val nested = createNested()
  try {
    return block(nested)
  } finally {
    nested.terminate()
  }
}

/** A lifetime that ends when either of the two ends. */
fun Lifetime.intersect(other: Lifetime): LifetimeDefinition = LifetimeDefinition(this, other)


/** Hands out one lifetime at a time: each [next] ends the one before. */
class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition = LifetimeDefinition.Terminated

  fun next(): LifetimeDefinition {
    current.terminate()
    return LifetimeDefinition(parent).also { current = it }
  }

  fun terminateCurrent() {
    current.terminate()
  }

  fun isTerminated(): Boolean = current.isNotAlive
}

