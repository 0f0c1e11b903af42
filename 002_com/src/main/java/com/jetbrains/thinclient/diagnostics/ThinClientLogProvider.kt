/*
 * Collects log directories for upload and splits the session subdirectories into those that belong
 * to the current host connection and all the others. With a project, it asks the host over the
 * project protocol for its fingerprints and compares them with each session directory's sessions
 * JSON; without them, it falls back to the directory this process logs into. Every literal string
 * is read through decodeString, which unmasks packed text once at companion initialisation and
 * caches each decoded entry.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.protocol.ProjectProtocols
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds
import java.nio.file.Path
import kotlin.io.path.name

private val LOG = logger<ThinClientLogProvider>()

class ThinClientLogProvider : LogProvider {

  override fun getAdditionalLogFiles(project: Project?): List<LogProvider.LogsEntry> {
    // Converting the Long keeps only its low 32 bits; the same key is passed to every decodeString
    // call in this method.
    val stringKey = 132639126543945L.toInt()
    val sessionDirRegex = Regex(decodeString(1946520570 - 3322, 1946520570 - 21257, stringKey))
    val logDir = PathManager.getLogDir()
    val ourSessionDir: Path?
    val logsParentDir: Path
    // When the log directory is itself a session directory, its siblings are the other sessions,
    // so the scan moves up to the parent.
    if (sessionDirRegex.matches(logDir.name)) {
      ourSessionDir = logDir
      logsParentDir = logDir.parent
    }
    else {
      ourSessionDir = null
      logsParentDir = logDir
    }

    try {
      // A null project, or a host that does not answer within GET_FINGERPRINTS_TIMEOUT seconds,
      // leaves fps null, which enables the directory-name fallback below.
      val fps = (if (project == null) {
        null
      } else {
        runBlockingCancellable {
          withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) { ProjectProtocols.getProtocol(project).codeWithMeDiagnosticsModel.getFingerprints.startSuspending(Unit) }
        }
      })?.fingerprints

      val ourSessionDirPaths = mutableListOf<Path>()
      val otherSessionDirPaths = mutableListOf<Path>()
      // If the parent cannot be listed, the whole directory is returned as a single entry instead
      // of the split.
      val logSubdirs = logsParentDir.toFile().listFiles() ?: return listOf(LogProvider.LogsEntry("", listOf(logsParentDir)))
      for (f in logSubdirs) {
        if (!f.isDirectory) continue
        // Entries whose names do not match the session pattern are skipped, so plain log files and
        // unrelated folders are never uploaded here.
        val sessionsJson = if (!sessionDirRegex.matches(f.name)) {
          continue
        }
        else {
          f.resolve(FingerprintJsonManager.SESSIONS_JSON)
        }
        // A session with no sessions JSON gets an empty list and can only be classed as ours
        // through the name fallback.
        val sessionFps = if (sessionsJson.exists()) {
          FingerprintJsonManager().getFingerprints(sessionsJson.toPath(), false)
        }
        else {
          emptyList()
        }
        // An empty but non-null host list matches nothing and also gets no fallback, so every
        // directory then goes to the other list.
        val entry = if (hasMatchingFp(sessionFps, fps)
        ) ourSessionDirPaths
        else {
          // without host fingerprints, fall back to the directory this client logs into
          if (fps == null && f.name == ourSessionDir?.name) {
            ourSessionDirPaths
          }
          else {
            otherSessionDirPaths
          }
        }
        entry.add(f.toPath())
      }

      // The result always has two entries, ours first; either list may be empty.
      return listOf(
        LogProvider.LogsEntry(decodeString(1946520570 - 3320, -1946520570 - -15709, stringKey), ourSessionDirPaths),
        LogProvider.LogsEntry(decodeString(1946520570 - 3319, 1946520570 - 10943, stringKey), otherSessionDirPaths),
      )
    }
    catch (e: Exception) {
      // Any failure, including a failed protocol call, is logged and yields no entries at all
      // rather than a partial result.
      LOG.error(decodeString(1946520570 - 3318, -1946520570 - -33935, stringKey), e)
      return emptyList()
    }
  }

  // True only when both lists are non-empty and at least one client fingerprint string appears
  // among the host's.
  private fun hasMatchingFp(clientFingerprints: List<Fingerprint>?, hostFingerprints: List<String>?): Boolean {
    if (hostFingerprints == null || hostFingerprints.isEmpty()) {
      return false
    }
    if (clientFingerprints.isNullOrEmpty()) {
      return false
    }

    return clientFingerprints.any { hostFingerprints.contains(it.fingerprint) }
  }

  companion object {
    const val GET_FINGERPRINTS_TIMEOUT = 10

    /**
     * 256 entries indexed by the low byte of an encoded string's first character; the value read
     * there is subtracted from both starting keys in decodeString.
     */
    private val SUBSTITUTION = intArrayOf(
      94, 31, 8, 183, 217, 190, 71, 234, 139, 153,
      223, 140, 146, 6, 249, 126, 73, 120, 245, 207,
      113, 124, 20, 27, 83, 195, 184, 233, 50, 206,
      40, 109, 179, 117, 137, 197, 60, 219, 141, 18,
      240, 237, 158, 168, 21, 147, 173, 49, 191, 10,
      216, 228, 119, 99, 4, 30, 155, 174, 74, 72,
      199, 148, 201, 14, 12, 24, 56, 204, 34, 203,
      2, 39, 36, 250, 70, 246, 169, 62, 170, 134,
      15, 98, 80, 136, 93, 253, 92, 214, 32, 104,
      103, 152, 162, 202, 149, 102, 89, 176, 88, 200,
      82, 28, 209, 180, 226, 252, 238, 101, 96, 244,
      77, 44, 23, 221, 91, 33, 68, 225, 224, 128,
      105, 251, 165, 114, 232, 196, 254, 211, 43, 87,
      212, 78, 131, 55, 143, 210, 175, 166, 242, 66,
      22, 189, 41, 138, 198, 192, 205, 25, 65, 160,
      64, 213, 133, 193, 29, 5, 181, 42, 86, 67,
      76, 167, 52, 116, 54, 57, 188, 61, 208, 111,
      194, 235, 161, 9, 163, 11, 156, 3, 58, 53,
      215, 241, 84, 16, 63, 97, 218, 230, 106, 129,
      186, 154, 122, 255, 144, 145, 222, 135, 108, 26,
      132, 107, 231, 13, 69, 121, 123, 75, 35, 229,
      100, 142, 187, 171, 172, 159, 112, 220, 95, 125,
      90, 248, 118, 182, 151, 164, 59, 157, 150, 85,
      7, 0, 17, 46, 48, 227, 19, 37, 236, 38,
      81, 185, 239, 79, 247, 47, 127, 45, 177, 51,
      1, 178, 130, 243, 110, 115,
    )

    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Five-slot cache, so a computed index outside 0..4 throws.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(5)

    // Splits the packed sources into length-prefixed chunks and unmasks each chunk.
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(5)
      var count = 0
      var packed = ""
      var packedLength = packed.length
      // Each chunk's length is the code of the character just before it; this gives the first
      // chunk's length.
      var chunkLength = '5'.code
      var offset = -1
      var mask = 73
      var secondRun = false
      while (true) {
        offset++
        val chars = packed.substring(offset, offset + chunkLength).toCharArray()
        var i = 0
        do {
          // The salt repeats every seven positions and is XORed with the pass's mask before each
          // character is unmasked.
          val salt = when (i % 7) {
            0 -> 4
            1 -> 78
            2 -> 119
            3 -> 53
            4 -> 121
            5 -> 4
            else -> 121
          }
          chars[i] = (chars[i].code xor (mask xor salt)).toChar()
          i++
        } while (i < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < packedLength) {
          chunkLength = packed[offset].code
          continue
        }
        // A second pass reads another packed source with mask 10 and the count continues, so both
        // passes fill one array.
        if (secondRun) break
        packed = ""
        packedLength = packed.length
        chunkLength = '\u0005'.code
        offset = -1
        mask = 10
        secondRun = true
      }
      return strings
    }

    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The index comes from id and key alone; the seed only shapes the character keys.
      val index = (id xor key xor 0x2149) and 0xFFFF
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = SUBSTITUTION[chars[0].code and 0xFF]
        val mixed = seed xor key
        // Example: if mixed's low byte is 16 and shift is 40, then 16 - 40 = -24 becomes 232.
        var evenKey = (mixed and 0xFF) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xFFFF) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // An 8-bit rotate right by three, then XOR with the decoded character, so each key
            // depends on the text already decoded, e.g. key 8 rotates to 1.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xFF
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xFF
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
