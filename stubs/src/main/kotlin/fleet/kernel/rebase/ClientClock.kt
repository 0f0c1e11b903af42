// Stand-in for the fleet kernel's client clock: the steps of the changes this client has made.
package fleet.kernel.rebase

import com.jetbrains.rhizomedb.DB
import fleet.kernel.VectorClock

fun getClientClock(db: DB): VectorClock? = db.steps().takeIf { it.isNotEmpty() }?.let(::VectorClock)
