package com.jetbrains.rdserver

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.LogicalPosition
import com.intellij.openapi.editor.VisualPosition
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFile
import javax.swing.JComponent
import javax.swing.JPanel

/** A file of the test project and an editor open on it, as the host's editor and PSI would give them. */
class TestEditor(private val project: Project, text: String) : UserDataHolderBase(), Editor {
  private val document = DocumentImpl(text)
  private val panel = JPanel()
  val file: PsiFile = object : PsiFile {
    override val project: Project get() = this@TestEditor.project
    override val virtualFile = VirtualFile(project.basePath + "/Test.txt")
    override val containingFile: PsiFile get() = this
    override val containingDirectory: PsiDirectory? = null
  }

  init {
    document.putUserData(PsiDocumentManager.PSI_FILE, file)
  }

  override fun getDocument(): Document = document
  override fun getProject(): Project = project
  override fun isDisposed(): Boolean = false
  override fun getContentComponent(): JComponent = panel
  override fun getComponent(): JComponent = panel
  override fun getEditorKind(): EditorKind = EditorKind.MAIN_EDITOR
  override fun visualToLogicalPosition(visiblePos: VisualPosition) = LogicalPosition(visiblePos.line, visiblePos.column)
}
