package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Signal

/** A client's control session with an unattended host: the requests the controlling client sends it. */
class RemoteControlSession {
  /** Asks the host to remove a user from the session. */
  val kickUser: Signal<RdUserId> = Signal()
}
