// Stand-in for the host platform's file editors, the document-to-file lookup and a client's own file editors.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.intellij.openapi.vfs.VirtualFile

interface FileEditor {
  val file: VirtualFile?
}

interface TextEditor : FileEditor {
  val editor: Editor
}

/** Finds the file of a document: the one recorded on the document when it was loaded. */
open class FileDocumentManager {
  open fun getFile(document: Document): VirtualFile? = document.getUserData(FILE_KEY)

  companion object {
    @JvmField
    val FILE_KEY: Key<VirtualFile> = Key.create("document.file")

    @JvmStatic
    fun getInstance(): FileDocumentManager =
      ApplicationManager.getApplication().getService(FileDocumentManager::class.java) ?: default

    private val default = FileDocumentManager()
  }
}

/** A client's own file editors (a per-client project service): the text editor it has selected. */
open class ClientFileEditorManager {
  open var selectedTextEditor: com.intellij.openapi.editor.Editor? = null
}
