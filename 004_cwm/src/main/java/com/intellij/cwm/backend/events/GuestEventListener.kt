package com.intellij.cwm.backend.events

import com.jetbrains.codeWithMe.identity.UserIdentity
import java.security.MessageDigest

/** Hears of guests joining and leaving a session. */
interface GuestEventListener {
  fun onJoined(transportType: String, clientAnonymizedInstallId: String, connectedClientMoniker: String?, connectedUserSubject: String?)

  fun onLeft(transportType: String,
             clientConnectionDurationInMillis: Long,
             disconnectReason: String,
             clientAnonymizedInstallId: String,
             disconnectedClientMoniker: String?,
             disconnectedUserSubject: String?)
}

/** A guest's identifier that does not tell who the guest is: the SHA-256 of the user's subject, in hex. */
fun getClientAnonymousIdentifier(identity: UserIdentity): String =
  MessageDigest.getInstance("SHA-256").digest(identity.subject.toByteArray()).joinToString("") { "%02x".format(it) }
