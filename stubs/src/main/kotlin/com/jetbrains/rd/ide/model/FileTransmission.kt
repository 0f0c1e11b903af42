// Stand-in for the generated protocol model of file transfers between frontend and backend.
package com.jetbrains.rd.ide.model

enum class FileTransferDirection { FROM_FRONTEND_TO_BACKEND, FROM_BACKEND_TO_FRONTEND }

data class FileTransmissionRequest(val fileName: String, val direction: FileTransferDirection)

class FileTransmissionData(val request: FileTransmissionRequest, val content: ByteArray)

/** The backend keeps or gives the transferred file's content. */
class FileTransmissionModel {
  val sendFile: com.jetbrains.rd.framework.impl.RdCall<FileTransmissionData, Unit> = com.jetbrains.rd.framework.impl.RdCall()
  val receiveFile: com.jetbrains.rd.framework.impl.RdCall<FileTransmissionRequest, ByteArray?> = com.jetbrains.rd.framework.impl.RdCall()
}

val com.jetbrains.rd.framework.IProtocol.fileTransmissionModel: FileTransmissionModel
  get() = getOrCreateExtension(FileTransmissionModel::class) { FileTransmissionModel() }
