// Stand-in for the split frontend's session: the client's session with its backend, kept on the application.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application

class FrontendSession {
  @Volatile var isDisposed: Boolean = false

  companion object {
    /** The session of the running frontend, set when it connects. */
    @Volatile var current: FrontendSession? = null
  }
}

fun getFrontendSessionOrNull(application: Application): FrontendSession? = FrontendSession.current
