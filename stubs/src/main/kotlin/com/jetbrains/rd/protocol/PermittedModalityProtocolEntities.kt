// Stand-in for the maker's modality registry: protocol entities whose messages may be pumped under a modality while a lifetime lives.
package com.jetbrains.rd.protocol

import com.intellij.openapi.application.ModalityState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

class PermittedModalityProtocolEntities {
  private val permitted = ConcurrentHashMap<Any, ModalityState>()

  fun setModalityForPumping(lifetime: Lifetime, entity: Any, modality: ModalityState) {
    if (lifetime.onTerminationIfAlive { permitted.remove(entity) }) permitted[entity] = modality
  }

  fun modalityOf(entity: Any): ModalityState? = permitted[entity]

  companion object {
    private val instance = PermittedModalityProtocolEntities()

    @JvmStatic
    fun getInstance(): PermittedModalityProtocolEntities = instance
  }
}
