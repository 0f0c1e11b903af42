package com.intellij.platform.split.connection.M

/** The host's handshake result: whether the client opens a licensed session, and the common name of the host's certificate. */
class B(private val licensedSession: Boolean, private val commonName: String) {
  fun u(): Boolean = licensedSession

  fun M(): String = commonName
}
