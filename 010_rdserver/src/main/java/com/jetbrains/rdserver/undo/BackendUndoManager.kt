package com.jetbrains.rdserver.undo

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.vfs.bind

/** The project's undo manager on a host that serves clients: it knows whether an undo or a client's request is running. */
class BackendUndoManager(private val project: Project) : UndoManager() {
  @Volatile private var undoing = false
  @Volatile private var redoing = false
  @Volatile private var frontendRequest = false

  override fun isUndoInProgress(): Boolean = undoing
  override fun isRedoInProgress(): Boolean = redoing
  fun isFrontendRequestProcessing(): Boolean = frontendRequest

  /** Runs a client's undo or redo request. */
  fun processFrontendRequest(isUndo: Boolean, action: () -> Unit) {
    frontendRequest = true
    if (isUndo) undoing = true else redoing = true
    try { action() } finally { undoing = false; redoing = false; frontendRequest = false }
  }

  /** The client's id of the file behind the document. */
  fun getFileId(session: ClientAppSession, reference: DocumentReference): RdFileId? =
    FileDocumentManager.getInstance().getFile(reference.document)?.bind(session)
}
