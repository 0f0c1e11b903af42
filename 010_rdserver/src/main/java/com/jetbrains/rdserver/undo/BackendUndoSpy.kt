/*
 * Mirrors the IDE's command and undo lifecycle for one project into patch items, and sends them to
 * the patch engine of every remote client session. A command start opens an accumulating session
 * per remote client and pushes a start descriptor. Each undoable action is then pushed as an
 * update, but only to clients that still have an open session. A command finish pushes an update
 * and a finish descriptor, then closes that session, so start must come before actions and finish.
 * The undo/redo path wraps an undo group in its own start/finish pair, but returns early while
 * backend-first undo support reports false.
 */
package com.jetbrains.rdserver.undo

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.actionSystem.DocCommandGroupId
import com.intellij.openapi.editor.actions.EditorActionUtil
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.util.getApplication
import com.jetbrains.rd.ide.model.RdCmdGroupId
import com.jetbrains.rd.ide.model.RdCmdItem
import com.jetbrains.rd.ide.model.RdDelGroupId
import com.jetbrains.rd.ide.model.RdDocGroupId
import com.jetbrains.rd.ide.model.RdEdtGroupId
import com.jetbrains.rd.ide.model.RdIntGroupId
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorFinish
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorStart
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorUpdate
import com.jetbrains.rd.ide.model.RdPatchItem
import com.jetbrains.rd.ide.model.RdPatchUndoableActionUpdate
import com.jetbrains.rd.ide.model.RdStringGroupId
import com.jetbrains.rd.ide.model.RdTrnspGroupId
import com.jetbrains.rd.ide.model.RdUndoGroupId
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rd.platform.getOrCreateRdProjectId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.daemon.BackendMarkupSuppressors
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.requests.BackendPatchEngineHost
import com.jetbrains.rdserver.requests.getEngine
import com.jetbrains.rdserver.vfs.bind
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Experimental
internal class BackendUndoSpy(private val project: Project) : UndoSpy {
  companion object {
    // Per-position masks used when unpacking the encrypted string table
    private val UNPACK_MASKS = intArrayOf(122, 64, 105, 100, 120, 93, 39)

    // Key offsets selected by the first character of an encrypted string
    private val KEY_OFFSETS = intArrayOf(
      7, 184, 235, 133, 105, 43, 245, 169, 199, 191,
      80, 163, 0, 215, 25, 93, 187, 94, 79, 4,
      37, 226, 122, 119, 129, 241, 141, 88, 132, 32,
      222, 125, 152, 17, 242, 76, 121, 214, 85, 111,
      44, 106, 218, 26, 234, 87, 62, 153, 54, 156,
      75, 138, 9, 45, 63, 149, 251, 33, 164, 239,
      52, 166, 155, 167, 248, 5, 90, 179, 216, 101,
      202, 86, 19, 10, 178, 74, 2, 177, 201, 142,
      69, 70, 139, 127, 23, 246, 250, 224, 68, 15,
      83, 78, 47, 89, 41, 65, 181, 195, 204, 124,
      140, 230, 209, 171, 116, 30, 113, 207, 98, 249,
      12, 102, 53, 233, 185, 66, 206, 35, 200, 158,
      253, 148, 27, 188, 51, 64, 189, 237, 231, 229,
      151, 247, 29, 240, 14, 244, 3, 159, 211, 16,
      197, 227, 165, 193, 236, 59, 176, 137, 194, 24,
      31, 134, 38, 117, 203, 174, 109, 104, 13, 217,
      212, 161, 108, 252, 11, 144, 21, 57, 170, 40,
      77, 173, 84, 71, 96, 123, 186, 50, 112, 48,
      56, 196, 131, 160, 143, 120, 126, 223, 118, 81,
      198, 225, 49, 208, 100, 103, 220, 172, 192, 61,
      82, 213, 147, 232, 60, 1, 175, 46, 92, 58,
      55, 136, 22, 39, 107, 36, 115, 20, 190, 219,
      128, 110, 6, 34, 183, 114, 135, 162, 95, 228,
      180, 42, 146, 210, 73, 243, 28, 150, 145, 130,
      221, 99, 154, 91, 238, 67, 72, 97, 182, 205,
      8, 18, 168, 255, 254, 157
    )

    /**
     * Both tables have 20 slots; decrypt computes a slot index and caches its decoded result in
     * the second table, so each entry is decoded at most once.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls(20)
    private val decryptedStrings: Array<String?> = arrayOfNulls(20)

    init {
      val count = unpackStrings("", 7, 85, 0)
      unpackStrings("", 80, 86, count)
    }

    private val BACKEND_COMMAND_PREFIX: String = decrypt(-32047723, -32066074, 61581273143536L.toInt())

    // The first chunk has the given length, every following chunk is prefixed by its length character
    private fun unpackStrings(packed: String, firstLength: Int, seed: Int, start: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (seed xor UNPACK_MASKS[i % 7])).toChar()
        }
        encryptedStrings[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) return count
        length = packed[position].code
        position++
      }
    }

    // Decodes a table entry once and caches it by slot
    private fun decrypt(index: Int, seed: Int, key: Int): String {
      // The slot is the low 16 bits of index xor key xor a fixed constant, and it must land inside
      // the 20-slot tables or the array access fails.
      val slot = (index xor key xor 0xffffe576.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first encoded char's low byte selects an offset, which is subtracted from both running
      // keys.
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Even positions use the low byte of seed xor key and odd positions use its second byte;
      // each is wrapped back into 0..255 after the subtraction.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and XORed with the char just decoded, so
          // each decoded char depends on all earlier chars of the same parity.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decryptedStrings[slot] = decoded
      return decoded
    }
  }

  override fun commandStarted(project1: Project?, undoConfirmationPolicy: UndoConfirmationPolicy) {
    if (project != project1) return
    // Skips recording while a backend-first undo or redo runs; with support currently reporting
    // false, this check never skips.
    if (isUndoRedoBackendFirstInProgress) return

    val currentCommandName = CommandProcessor.getInstance().currentCommandName ?: ""
    // Opens a new accumulating session for every remote client, named with a decoded label plus
    // the command name, where a missing name becomes empty.
    withStartSession(decrypt(-1535894098, 1535896597, 51931985475802L.toInt()) + currentCommandName) { clientAppSession ->
      val projectId = project.getOrCreateRdProjectId()

      // At start, only a transparent action gets a group id; other group ids are resolved when the
      // command finishes, through getGroupId.
      val commandGroupId = if (CommandProcessor.getInstance().isUndoTransparentActionInProgress) RdTrnspGroupId() else null
      val command = RdPatchCmdDescriptorStart(
        commandName = decrypt(-416812197, 416835704, 45591494661671L.toInt()) + currentCommandName,
        commandGroupId = commandGroupId,
        projectId = projectId
      )
      clientAppSession.pushChange(RdCmdItem(command))
    }
  }

  override fun undoableActionAdded(project1: Project?, undoableAction: UndoableAction, undoableActionType: UndoableActionType) {
    if (project != project1) return
    if (isUndoRedoBackendFirstInProgress) return
    withSession { s ->
      val affectedDocuments =
        undoableAction.affectedDocuments?.mapNotNull { docRef -> s.getFileId(docRef!!) }?.toList()
      // If the action listed documents but none map for this client, nothing is sent; for example,
      // two unbound references give an empty list and the client is skipped.
      if (affectedDocuments != null && affectedDocuments.isEmpty()) {
        return@withSession
      }

      val action = RdPatchUndoableActionUpdate(
        actionType = undoableActionType.toString(),
        affectedDocuments = affectedDocuments,
        isGlobal = undoableAction.isGlobal,
        projectId = project.getOrCreateRdProjectId()
      )
      s.pushChange(RdCmdItem(action))
    }
  }

  override fun commandFinished(project1: Project?, commandName: String?, commandGroupId: Any?, isTransparent: Boolean) {
    if (project != project1) return
    if (isUndoRedoBackendFirstInProgress) return
    val currentCommandName = CommandProcessor.getInstance().currentCommandName
    // The update and finish items are pushed before the session is closed, because
    // withCloseSession runs the computation before closeCurrentSession.
    withCloseSession(decrypt(101234053, -101223354, 101180738326774L.toInt()) + currentCommandName) { s ->
      val updateCommand = RdPatchCmdDescriptorUpdate(
        commandName = decrypt(-435232230, 435233307, 61001855731552L.toInt()) + commandName,
        commandGroupId = s.getGroupId(commandGroupId, isTransparent),
        projectId = project.getOrCreateRdProjectId()
      )
      s.pushChange(RdCmdItem(updateCommand))

      val finishCommand = RdPatchCmdDescriptorFinish(
        projectId = project.getOrCreateRdProjectId()
      )
      s.pushChange(RdCmdItem(finishCommand))
    }
  }

  private fun ClientAppSession.getFileId(docRef: DocumentReference) = undoManager().getFileId(this, docRef)

  /**
   * Checks run in order, so transparency wins over any group object; the edit and delete groups
   * are matched by identity, and a DocCommandGroupId maps to null before the Document case is
   * tried.
   */
  private fun ClientAppSession.getGroupId(commandGroupId: Any?, isTransparent: Boolean): RdCmdGroupId? {
    return when {
      isTransparent -> RdTrnspGroupId()
      commandGroupId === EditorActionUtil.EDIT_COMMAND_GROUP -> RdEdtGroupId()
      commandGroupId === EditorActionUtil.DELETE_COMMAND_GROUP -> RdDelGroupId()
      commandGroupId is DocCommandGroupId -> null
      commandGroupId is String -> RdStringGroupId(commandGroupId)
      commandGroupId is Int -> RdIntGroupId(commandGroupId)
      commandGroupId is Document -> getDocumentGroupId(this, commandGroupId)
      else -> null
    }
  }

  /**
   * Returns null when the document has no backing virtual file, or when that file cannot be bound
   * to the client session.
   */
  private fun getDocumentGroupId(clientAppSession: ClientAppSession, document: Document): RdDocGroupId? {
    val virtualFile = FileDocumentManager.getInstance().getFile(document) ?: return null
    val rdFileId = virtualFile.bind(clientAppSession) ?: return null
    return RdDocGroupId(rdFileId)
  }

  /**
   * Runs for every remote session, whether or not one is open. UNDISPATCHED on the EDT opens the
   * session and runs the computation at once, before the first suspension.
   */
  private fun withStartSession(name: String, computation: (s: ClientAppSession) -> Unit) {
    withSession(true) { s ->
      val clientId = s.clientId
      val operationDetails = decrypt(-1536419368, -1536423102, 132389608357024L.toInt()) + name +
                             decrypt(-1536419367, 1536403711, 132389608357024L.toInt()) + clientId
      BackendPatchEngineHost.getInstance(s).scope.launch(Dispatchers.EDT + ClientId.coroutineContext(), CoroutineStart.UNDISPATCHED) {
        val token = getEngine(s).openAccumulatingSession(record = true, name = operationDetails, clientAppSession = s)
        // Runs after the session is opened, so pushChange writes into the new session's change
        // scope.
        computation(s)
        // Global markup suppression for this client lasts until the session completes;
        // Lifetime.using ends the suppression lifetime when the block exits.
        Lifetime.using { suppressingLt ->
          BackendMarkupSuppressors.getInstance(s).globalSuppressor.suppress(suppressingLt, operationDetails)
          token.session.awaitCompleted()
        }
      }
    }
  }

  /**
   * Reaches only clients that have an open session, and runs the computation before closing, so
   * its items belong to the session being closed.
   */
  private fun withCloseSession(name: String, computation: (s: ClientAppSession) -> Unit) {
    withSession { s ->
      computation(s)
      val engine = getEngine(s)
      val clientId = s.clientId
      engine.closeCurrentSession(decrypt(-1777328509, -1777330423, 92549732629477L.toInt()) + name +
                                 decrypt(-1777328510, -1777306522, 92549732629477L.toInt()) + clientId)
    }
  }

  private fun withSession(isStart: Boolean = false, computation: (s: ClientAppSession) -> Unit) {
    val application = getApplication()
    ClientSessionsUtil.forEachSession(application, ClientKind.REMOTE) { s ->
      if (!isStart && (getEngine(s) as RdPatchEngine).currentSession == null) return@forEachSession
      computation(s)
    }
  }

  private fun ClientAppSession.pushChange(step: RdPatchItem) {
    // Appends the item to the engine's current change scope, so it must be called while a session
    // is open.
    getEngine(this).currentChangeScope.pushChange(step)
  }

  override fun undoRedoPerformed(project1: Project?, editor: FileEditor?, isUndo: Boolean) {
    if (project != project1) return
    if (!isBackendFirstUndoSupported()) return
    // Does nothing while BackendUndoManager reports that a frontend request is being processed.
    if (undoManager().isFrontendRequestProcessing()) return

    val textControlId: TextControlId?
    if (editor is TextEditor) {
      textControlId = BackendEditorHost.getTextControlId(editor.editor)
    }
    else {
      textControlId = null
    }

    // A non-text editor, or a text editor without a text control id, stops here; a null editor
    // goes on with a null control id.
    if (editor != null && textControlId == null) {
      return
    }

    val projectId = project.getOrCreateRdProjectId()

    // The undo group carries the control id and the undo/redo direction; start and finish are
    // pushed back to back with an empty command name.
    withStartSession(decrypt(-1366499090, 1366494610, 90779795260830L.toInt())) { s ->
      val undoRedoGroup = RdUndoGroupId(textControlId, isUndo)
      run {
        val start = RdCmdItem(RdPatchCmdDescriptorStart("", undoRedoGroup, projectId))
        s.pushChange(start)
      }
      run {
        val finish = RdCmdItem(RdPatchCmdDescriptorFinish(projectId))
        s.pushChange(finish)
      }
    }

    // Closes the session just opened for each client, without adding further items.
    withCloseSession(decrypt(-1366499089, -1366516648, 90779795260830L.toInt())) {}
  }

  override fun commandMergerFlushed(project1: Project?) {
  }


  /**
   * True only when backend-first undo is supported and the undo manager reports undo or redo in
   * progress; since support is false, it is always false.
   */
  private val isUndoRedoBackendFirstInProgress: Boolean
    get() {
      if (!isBackendFirstUndoSupported()) return false
      if (undoManager().isUndoInProgress()) return true
      if (undoManager().isRedoInProgress()) return true
      return false
    }

  private fun isBackendFirstUndoSupported() = false

  /**
   * Assumes the project's UndoManager is a BackendUndoManager; any other implementation makes this
   * cast throw.
   */
  private fun undoManager(): BackendUndoManager = UndoManager.getInstance(project) as BackendUndoManager
}
