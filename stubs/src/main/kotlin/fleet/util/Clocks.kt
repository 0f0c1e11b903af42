// Stand-in for the fleet library's vector clocks and the coroutine element that turns causality tracking off.
package fleet.util

import kotlinx.serialization.Serializable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** A vector clock in its compact form: the last seen step of each replica. */
@Serializable
data class CompressedVectorClock(val clock: Map<String, Long>)

object WithoutCausalityContextElement : AbstractCoroutineContextElement(WithoutCausalityContextElement), CoroutineContext.Key<WithoutCausalityContextElement>
