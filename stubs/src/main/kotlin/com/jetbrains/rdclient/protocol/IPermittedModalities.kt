// Stand-in for the split frontend's protocol modalities: the modalities under which the protocol's messages are pumped.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.application.ModalityState

open class IPermittedModalities {
  private val permitted = java.util.concurrent.CopyOnWriteArraySet<Any>()

  /** Lets the protocol's messages through under the current modality too. */
  fun allowPumpProtocolUnderCurrentModality() {
    permitted += ModalityState.current()
  }

  fun isPermitted(modality: Any): Boolean = modality in permitted

  companion object {
    private val instance = IPermittedModalities()

    @JvmStatic
    fun getInstance(): IPermittedModalities = instance
  }
}
