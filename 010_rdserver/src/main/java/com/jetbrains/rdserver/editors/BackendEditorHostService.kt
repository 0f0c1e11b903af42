package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.RdCaretState
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.document.BackendDocumentHost
import com.jetbrains.rdserver.requests.getEngine
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The editors a remote client has open (a per-client service), each with its text-control id. */
class BackendEditorHost(private val session: ClientAppSession) {
  /** Sends an editor's state to the client. */
  inner class EditorSynchronizer(val textControlId: TextControlId, val editor: Editor) {
    fun sendInitialCaretState() {
      getEngine(session).currentChangeScope.pushChange(RdCaretState(textControlId, editor.getUserData(CARET_OFFSET) ?: 0))
    }
  }

  private val editorIds = AtomicInteger()
  private val synchronizers = ConcurrentHashMap<TextControlId, EditorSynchronizer>()

  /** Opens [editor] for the client: its document is bound first; the editor gets its id. */
  fun bind(editor: Editor): TextControlId {
    editor.getUserData(TEXT_CONTROL_ID)?.let { return it }
    val documentId = BackendDocumentHost.getInstance(session).bind(editor.document).documentId
    val id = TextControlId(documentId, editorIds.incrementAndGet())
    editor.putUserData(TEXT_CONTROL_ID, id)
    synchronizers[id] = EditorSynchronizer(id, editor)
    return id
  }

  fun tryGetSynchronizer(id: TextControlId): EditorSynchronizer? = synchronizers[id]

  fun tryGetOwnRemoteEditor(id: TextControlId): Editor? = synchronizers[id]?.editor?.takeUnless { it.isDisposed }

  companion object {
    private val TEXT_CONTROL_ID: Key<TextControlId> = Key.create("backend.text.control.id")

    /** Where the editor's caret is, as the editor records it. */
    val CARET_OFFSET: Key<Int> = Key.create("backend.caret.offset")

    fun getInstance(session: ClientAppSession): BackendEditorHost = session.service()

    /** The id a client knows the editor by, when a client has it open. */
    fun getTextControlId(editor: Editor): TextControlId? = editor.getUserData(TEXT_CONTROL_ID)
  }
}

@get:JvmName("textControlIdOf")
val Editor.textControlId: TextControlId?
  get() = BackendEditorHost.getTextControlId(this)

fun Editor.getTextControlId(): TextControlId? = BackendEditorHost.getTextControlId(this)
