// Stand-in for the host platform's clipboard and delete providers, the IDE view, and the copy-paste delegator of a tree.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import javax.swing.JComponent

interface CopyProvider {
  fun performCopy(dataContext: DataContext)
  fun isCopyEnabled(dataContext: DataContext): Boolean
}

interface CutProvider {
  fun performCut(dataContext: DataContext)
  fun isCutEnabled(dataContext: DataContext): Boolean
}

interface PasteProvider {
  fun performPaste(dataContext: DataContext)
  fun isPasteEnabled(dataContext: DataContext): Boolean
}

interface DeleteProvider {
  fun deleteElement(dataContext: DataContext)
  fun canDeleteElement(dataContext: DataContext): Boolean
}

interface IdeView {
  fun selectElement(element: PsiElement) {}
  val directories: Array<PsiDirectory>
  val orChooseDirectory: PsiDirectory? get() = directories.singleOrNull()
}

/** Copies, cuts and pastes the selected elements through a clipboard of its own. */
abstract class CopyPasteDelegator(private val project: Project, private val component: JComponent) {
  private var clipboard: List<PsiElement> = emptyList()
  private var cut = false

  protected abstract fun getSelectedElements(dataContext: DataContext): Array<out PsiElement>

  val copyProvider: CopyProvider = object : CopyProvider {
    override fun performCopy(dataContext: DataContext) { clipboard = getSelectedElements(dataContext).toList(); cut = false }
    override fun isCopyEnabled(dataContext: DataContext) = getSelectedElements(dataContext).isNotEmpty()
  }

  val cutProvider: CutProvider = object : CutProvider {
    override fun performCut(dataContext: DataContext) { clipboard = getSelectedElements(dataContext).toList(); cut = true }
    override fun isCutEnabled(dataContext: DataContext) = getSelectedElements(dataContext).isNotEmpty()
  }

  val pasteProvider: PasteProvider = object : PasteProvider {
    override fun performPaste(dataContext: DataContext) { if (cut) clipboard = emptyList() }
    override fun isPasteEnabled(dataContext: DataContext) = clipboard.isNotEmpty()
  }
}
