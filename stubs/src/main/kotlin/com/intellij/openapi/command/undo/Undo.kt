// Stand-in for the host platform's undo types: undoable actions over the documents they touch, and the project's undo manager.
package com.intellij.openapi.command.undo

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project

class DocumentReference(val document: Document)

interface UndoableAction {
  fun undo()
  fun redo()
  val affectedDocuments: Array<DocumentReference?>?
  val isGlobal: Boolean get() = false
}

abstract class UndoManager {
  abstract fun isUndoInProgress(): Boolean
  abstract fun isRedoInProgress(): Boolean

  companion object {
    @JvmStatic
    fun getInstance(project: Project): UndoManager =
      project.getService(UndoManager::class.java) ?: throw IllegalStateException("No undo manager in $project")
  }
}
