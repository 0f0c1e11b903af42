// Stand-in for the maker's server-socket state of a forwarded port.
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

sealed class ServerSocketPortState {
  object NotStarted : ServerSocketPortState()
  object Listening : ServerSocketPortState()
  class Failed(val message: String) : ServerSocketPortState()
  object Closed : ServerSocketPortState()
}
