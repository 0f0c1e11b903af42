// Stand-in for the split frontend's protocol initialisers: extensions run on each new protocol to the backend.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.framework.IProtocol

interface FrontendProtocolInitializer {
  fun initialize(protocol: IProtocol)

  companion object {
    val EP_NAME: ExtensionPointName<FrontendProtocolInitializer> = ExtensionPointName("com.jetbrains.rdclient.protocolInitializer")

    /** Runs every registered initialiser on the new protocol. */
    fun initializeAll(protocol: IProtocol) = EP_NAME.extensionList.forEach { it.initialize(protocol) }
  }
}
