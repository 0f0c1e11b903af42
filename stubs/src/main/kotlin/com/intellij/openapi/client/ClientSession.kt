// Stand-in for the host platform's client sessions: the local or a remote user's view of the application.
package com.intellij.openapi.client

import com.intellij.openapi.components.ComponentManager

interface ClientSession : ComponentManager {
  val isLocal: Boolean
  val isController: Boolean
  val isGuest: Boolean get() = !isLocal && !isController
}

interface ClientAppSession : ClientSession
