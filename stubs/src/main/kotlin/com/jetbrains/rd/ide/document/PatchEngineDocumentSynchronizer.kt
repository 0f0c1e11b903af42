// Stand-in for the maker's document synchronizer: it sends a document's text to a client through the patch engine.
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.RdTextChange
import com.jetbrains.rd.ide.requests.PatchEngine

open class PatchEngineDocumentSynchronizer(val documentId: RdDocumentId, val document: Document, private val engine: PatchEngine) {
  fun sendInitialTextChange() {
    engine.currentChangeScope.pushChange(RdTextChange(documentId, document.text))
  }
}
