// Stand-in for the fleet kernel: the database of the current context, the transactor that changes it and the clocks that order its changes.
package fleet.kernel

import com.jetbrains.rhizomedb.DB
import com.jetbrains.rhizomedb.DbContext
import fleet.util.CompressedVectorClock
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Changes the database; a coroutine that may change it carries its transactor. */
class Transactor(val db: DB) : AbstractCoroutineContextElement(Transactor) {
  companion object Key : CoroutineContext.Key<Transactor>
}

class TimedOutWaitingForClockException(message: String) : Exception(message)

/** The database of the bound context. */
fun db(): DB = DbContext.current()

/** A point in the history of changes: its steps per replica. */
class VectorClock(val steps: Map<String, Long>) {
  fun compressed(): CompressedVectorClock = CompressedVectorClock(steps)
}

/** Waits until the bound database has seen every step of this clock. */
suspend fun CompressedVectorClock.await() {
  val reached = withTimeoutOrNull(java.lang.Long.getLong("fleet.clock.timeout.ms", 30_000L)) {
    DbContext.current().awaitSteps(clock)
  }
  if (reached == null) throw TimedOutWaitingForClockException("Timed out waiting for $clock")
}
