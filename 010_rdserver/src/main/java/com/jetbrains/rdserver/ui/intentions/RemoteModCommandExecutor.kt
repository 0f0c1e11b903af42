/*
 * Decides how mod commands run on a remote-development backend. Commands from a non-guest session,
 * or with no session at all, go straight to the base executor. For guest sessions, each command is
 * checked, recursively through composites, against a separate allow list for interactive and batch
 * mode. If any part fails the check, the whole command is swapped for one error command. The
 * registry key and message key used here come from a companion string table that is decoded on
 * first use and cached.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModEditOptions
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModMoveFile
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

/**
 * Overrides only the two entry points of ModCommandExecutorImpl, so all real execution still
 * happens in the base class.
 */
internal class RemoteModCommandExecutor : ModCommandExecutorImpl() {
  override fun executeInteractively(
    context: ActionContext, command: ModCommand, editor: Editor?
  ) {
    // Guest status is taken from the editor's client when an editor is given, otherwise from the
    // current ClientId.
    if (!isGuest(editor)) {
      super.executeInteractively(context, command, editor)
    }
    else if (isAvailableForInteractive(command)) {
      super.executeInteractively(context, command, editor)
    }
    else {
      // A composite with one disallowed child, such as a ModUpdateSystemOptions, is replaced as a
      // whole, so none of its allowed children run either.
      super.executeInteractively(context, commandIsNotAvailable, editor)
    }
  }

  /**
   * Has no editor, so guest status always comes from ClientId.current. Unlike interactive mode,
   * conflicts and option edits are allowed here without the registry flag.
   */
  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    if (isGuest().not()) return super.executeInBatch(context, command)
    if (isAvailableForBatch(command)) return super.executeInBatch(context, command)
    return super.executeInBatch(context, commandIsNotAvailable)
  }

  /**
   * A getter rather than a stored value, so the registry is read again on every check and a
   * changed flag takes effect at once.
   */
  private val canShowDialog
    get() = Registry.`is`(decryptString(297293989, -297272594, 297275305))

  /**
   * Created once per executor instance, and the same error command is reused for every refusal.
   */
  private val commandIsNotAvailable =
    ModCommand.error(SplitBackendBundle.message(decryptString(1478683644, -1478661148, 1478671602)))

  private fun isAvailableForInteractive(
    command: ModCommand,
  ): Boolean {
    // The when has no else branch, so it has to cover every ModCommand subtype, and a new subtype
    // needs a branch here. A composite with no children passes, because all() on an empty list is
    // true.
    return when (command) {
      is ModCompositeCommand -> command.commands().all { isAvailableForInteractive(it) }
      is ModChooseAction -> true
      is ModCopyToClipboard -> true
      is ModOpenUrl -> true
      is ModCreateFile -> true
      is ModDeleteFile -> true
      is ModMoveFile -> true
      is ModDisplayMessage -> true
      is ModHighlight -> true
      is ModNavigate -> true
      is ModNothing -> true
      is ModStartRename -> true
      is ModStartTemplate -> true
      is ModUpdateFileText -> true
      is ModUpdateReferences -> true
      is ModShowConflicts -> canShowDialog
      is ModEditOptions -> canShowDialog
      is ModUpdateSystemOptions -> false
    }
  }

  private fun isAvailableForBatch(
    command: ModCommand,
  ): Boolean {
    // Matches the interactive list except that ModShowConflicts and ModEditOptions are always
    // allowed. ModUpdateSystemOptions is refused in both modes.
    return when (command) {
      is ModCompositeCommand -> command.commands().all { isAvailableForBatch(it) }
      is ModChooseAction -> true
      is ModCopyToClipboard -> true
      is ModOpenUrl -> true
      is ModCreateFile -> true
      is ModDeleteFile -> true
      is ModMoveFile -> true
      is ModDisplayMessage -> true
      is ModHighlight -> true
      is ModNavigate -> true
      is ModNothing -> true
      is ModStartRename -> true
      is ModStartTemplate -> true
      is ModUpdateFileText -> true
      is ModShowConflicts -> true
      is ModEditOptions -> true
      is ModUpdateSystemOptions -> false
      is ModUpdateReferences -> true
    }
  }

  /**
   * When the editor has no client id, this falls back to the current client. When no app session
   * is found the result is false, so the caller is treated as a non-guest.
   */
  private fun isGuest(editor: Editor? = null): Boolean {
    val clientId = if (editor != null) {
      ClientEditorManager.getClientId(editor)
    }
    else {
      null
    }
    val session = when {
      clientId != null -> ClientSessionsManager.getAppSession(clientId)
      else -> ClientSessionsManager.getAppSession(ClientId.current)
    }

    val result = when {
      session != null -> session.isGuest
      else -> false
    }

    return result

  }

  private companion object {
    // Per-position masks applied while unpacking the encoded string table
    private val CHUNK_KEYS = intArrayOf(115, 73, 126, 68, 88, 78, 106)

    // Key offsets chosen by the first character of an encoded entry
    private val SHIFT_TABLE = intArrayOf(
      13, 246, 53, 14, 37, 47, 64, 10, 61, 138,
      68, 41, 165, 50, 170, 214, 21, 242, 87, 103,
      81, 195, 156, 203, 54, 175, 143, 36, 155, 40,
      223, 58, 80, 186, 33, 239, 69, 73, 178, 200,
      8, 116, 0, 57, 66, 92, 163, 208, 4, 1,
      26, 112, 167, 217, 65, 34, 184, 3, 119, 22,
      141, 2, 241, 169, 228, 11, 255, 149, 233, 183,
      173, 72, 135, 44, 152, 157, 232, 89, 225, 142,
      215, 45, 187, 210, 96, 196, 91, 244, 18, 32,
      218, 130, 97, 237, 213, 254, 49, 221, 38, 160,
      19, 182, 134, 12, 229, 129, 204, 110, 161, 245,
      126, 104, 207, 226, 247, 76, 202, 24, 88, 144,
      117, 56, 127, 100, 216, 235, 70, 197, 111, 205,
      113, 35, 20, 238, 75, 115, 253, 6, 93, 150,
      55, 250, 190, 102, 171, 177, 198, 90, 249, 243,
      86, 114, 251, 29, 74, 63, 122, 185, 189, 179,
      101, 52, 224, 31, 71, 128, 140, 83, 124, 121,
      180, 220, 9, 16, 145, 139, 77, 131, 201, 227,
      166, 219, 25, 181, 240, 123, 222, 168, 62, 133,
      105, 211, 248, 17, 212, 151, 23, 136, 98, 159,
      120, 158, 194, 39, 48, 137, 147, 85, 192, 95,
      146, 230, 108, 154, 109, 42, 27, 7, 164, 67,
      236, 84, 188, 15, 199, 252, 60, 30, 231, 46,
      174, 5, 193, 106, 107, 28, 162, 172, 209, 78,
      118, 148, 51, 125, 153, 234, 99, 79, 94, 82,
      59, 132, 176, 206, 191, 43
    )

    /**
     * Fills the 11 slots from two packed sources, and the second call starts at the slot count
     * returned by the first.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(11).also { strings ->
      val count = unpackChunks("", 26, 7, strings, 0)
      unpackChunks("", 19, 95, strings, count)
    }

    /**
     * Parallel to encodedStrings and indexed the same way; a slot stays null until decryptString
     * first asks for it.
     */
    private val decodedStrings = arrayOfNulls<String>(11)

    // Splits length-prefixed chunks out of the packed data; returns the next free slot
    private fun unpackChunks(data: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        target[count++] = unpackChunk(data.substring(position, position + length), mask)
        position += length
        if (position >= data.length) return count
        length = data[position].code
        position++
      }
    }

    /**
     * The chunk must be non-empty, since the do-while writes index 0 before it checks the size.
     */
    private fun unpackChunk(chunk: String, mask: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      do {
        // The mask is combined with a per-position key that repeats every 7 characters.
        chars[index] = (chars[index].code xor (mask xor CHUNK_KEYS[index % 7])).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    // Decodes an entry of the string table once and caches the result
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, and the result must fall within the 11 table slots.
      val index = (id xor key xor 0x570e) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the first encoded char selects the shift that is subtracted from both
        // starting keys.
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // The subtraction wraps modulo 256. For example, low byte 5 with shift 13 gives -8, which
        // becomes 248.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each char, its key is rotated right by 3
        // within 8 bits and XORed with the decoded char, so decoding has to go left to right. For
        // example, key 1 rotates to 32.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Each entry is decoded once; later calls return the cached interned string.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

}
