// Stand-in for the maker's session fingerprints: each client session writes a fingerprint of the host it joined into its log directory's sessions file.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.intellij.openapi.application.PathManager
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.security.MessageDigest

@Serializable
data class Fingerprint(val fingerprint: String)

object ClientFingerprint {
  /** The fingerprint of a host address (without its query) and the client's version. */
  fun from(uri: URI, clientVersion: String): Fingerprint {
    val address = URI(uri.scheme, uri.authority, uri.path, null, null).toString()
    val digest = MessageDigest.getInstance("SHA-256").digest("$address|$clientVersion".toByteArray())
    return Fingerprint(digest.joinToString("") { "%02x".format(it) })
  }
}

class FingerprintJsonManager {
  private val serializer = ListSerializer(Fingerprint.serializer())

  fun getFingerprints(sessionsJson: Path, create: Boolean): List<Fingerprint> {
    if (!Files.exists(sessionsJson)) {
      if (create) Files.writeString(sessionsJson, "[]")
      return emptyList()
    }
    return Json.decodeFromString(serializer, Files.readString(sessionsJson))
  }

  /** Adds the fingerprint to this session's sessions file. */
  fun writeSessionFingerprint(fingerprint: Fingerprint) {
    val file = PathManager.getLogDir().resolve(SESSIONS_JSON)
    Files.createDirectories(file.parent)
    val known = getFingerprints(file, false)
    if (fingerprint !in known) Files.writeString(file, Json.encodeToString(serializer, known + fingerprint))
  }

  companion object {
    const val SESSIONS_JSON = "sessions.json"
  }
}
