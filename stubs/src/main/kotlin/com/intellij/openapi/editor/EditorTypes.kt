// Stand-in for the host platform's editor value types and the per-client editor lookup.
package com.intellij.openapi.editor

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.util.Key

enum class EditorKind { UNTYPED, MAIN_EDITOR, CONSOLE, PREVIEW, DIFF }

data class VisualPosition(@JvmField val line: Int, @JvmField val column: Int, @JvmField val leansRight: Boolean = false)

data class LogicalPosition(@JvmField val line: Int, @JvmField val column: Int, @JvmField val leansForward: Boolean = false)

/** Which client an editor belongs to: the one recorded on it, else the local user. */
object ClientEditorManager {
  @JvmField
  val CLIENT_ID: Key<ClientId> = Key.create("editor.client.id")

  @JvmStatic
  fun getClientId(editor: Editor): ClientId? = editor.getUserData(CLIENT_ID)
}
