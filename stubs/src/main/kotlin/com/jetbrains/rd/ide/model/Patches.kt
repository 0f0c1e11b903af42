// Stand-in for the generated protocol model of document patches: editor and file ids, patch items, undo command descriptors.
package com.jetbrains.rd.ide.model

data class RdDocumentId(val id: Int)
data class RdFileId(val id: Int)
data class RdProjectId(val value: String)
data class TextControlId(val documentId: RdDocumentId, val editorId: Int)

open class RdPatchItem
class RdCmdItem(val descriptor: Any) : RdPatchItem()
class RdTextChange(val documentId: RdDocumentId, val text: String) : RdPatchItem()
class RdCaretState(val textControlId: TextControlId, val offset: Int) : RdPatchItem()
class RdPatch(val items: List<RdPatchItem>)

sealed class RdCmdGroupId
class RdTrnspGroupId : RdCmdGroupId()
class RdEdtGroupId : RdCmdGroupId()
class RdDelGroupId : RdCmdGroupId()
data class RdStringGroupId(val id: String) : RdCmdGroupId()
data class RdIntGroupId(val id: Int) : RdCmdGroupId()
data class RdDocGroupId(val fileId: RdFileId) : RdCmdGroupId()
data class RdUndoGroupId(val textControlId: TextControlId?, val isUndo: Boolean) : RdCmdGroupId()

data class RdPatchCmdDescriptorStart(val commandName: String, val commandGroupId: RdCmdGroupId?, val projectId: RdProjectId)
data class RdPatchCmdDescriptorUpdate(val commandName: String, val commandGroupId: RdCmdGroupId?, val projectId: RdProjectId)
data class RdPatchCmdDescriptorFinish(val projectId: RdProjectId)
data class RdPatchUndoableActionUpdate(val actionType: String, val affectedDocuments: List<RdFileId>?, val isGlobal: Boolean, val projectId: RdProjectId)
