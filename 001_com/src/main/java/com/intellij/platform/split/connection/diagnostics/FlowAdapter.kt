package com.intellij.platform.split.connection.diagnostics

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The property's current value, then each change, for as long as the flow is collected. */
internal class FlowAdapter(property: SynchronizedProperty) : Flow<ConnectionCheck> by callbackFlow({
  val subscription = LifetimeDefinition()
  property.advise(subscription) { trySend(it) }
  awaitClose { subscription.terminate() }
})
