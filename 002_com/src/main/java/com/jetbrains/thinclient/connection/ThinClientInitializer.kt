/*
 * Sets up the thin client's virtual file manager when a frontend protocol is initialized, passing
 * it that protocol and the protocol's lifetime.
 */
package com.jetbrains.thinclient.connection

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import com.jetbrains.thinclient.fs.ThinClientVirtualFileManager

class ThinClientInitializer : FrontendProtocolInitializer {
  override fun initialize(protocol: IProtocol) {
    val thinClientVirtualFileManager = ThinClientVirtualFileManager.getInstance()
    thinClientVirtualFileManager.initialize(protocol.lifetime, protocol)
  }
}
