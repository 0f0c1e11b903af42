// Stand-in for the host platform's editor implementation and its content component: an editor over a document, whose painting can be suppressed.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.LogicalPosition
import com.intellij.openapi.editor.VisualPosition
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import javax.swing.JComponent
import javax.swing.JScrollPane

open class EditorImpl(private val document: Document, private val project: Project?, private val kind: EditorKind) : UserDataHolderBase(), Editor {
  private val contentComponent = EditorComponentImpl(this)
  val scrollPane: JScrollPane = JScrollPane(contentComponent)
  private var disposed = false

  @Volatile
  var isPaintingSuppressed: Boolean = false
    private set

  fun suppressPainting(suppress: Boolean) {
    isPaintingSuppressed = suppress
  }

  fun release() {
    disposed = true
  }

  override fun getDocument(): Document = document
  override fun getProject(): Project? = project
  override fun isDisposed(): Boolean = disposed
  override fun getContentComponent(): JComponent = contentComponent
  override fun getComponent(): JComponent = scrollPane
  override fun getEditorKind(): EditorKind = kind
  override fun visualToLogicalPosition(visiblePos: VisualPosition): LogicalPosition = LogicalPosition(visiblePos.line, visiblePos.column)
}

class EditorComponentImpl(val editor: EditorImpl) : javax.swing.JComponent()
