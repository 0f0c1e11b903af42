package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.FileTransmissionData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.fileTransmissionModel
import com.jetbrains.thinclient.protocol.ProjectProtocols
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import java.io.File
import java.util.concurrent.CompletableFuture

/** Sends files to the project's backend and receives files from it. */
class ThinClientFileTransmission(private val project: Project, val cs: CoroutineScope) {
  private val model get() = ProjectProtocols.getProtocol(project).fileTransmissionModel

  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> = cs.future(Dispatchers.IO) {
    model.sendFile.startSuspending(FileTransmissionData(request, file.readBytes()))
  }

  /** The received file, in a temporary file of the request's name; null when the backend has none. */
  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File?> = cs.future(Dispatchers.IO) {
    val bytes = model.receiveFile.startSuspending(request) ?: return@future null
    File.createTempFile(request.fileName, null).apply { writeBytes(bytes) }
  }

  companion object {
    fun getInstance(project: Project): ThinClientFileTransmission = project.getService(ThinClientFileTransmission::class.java)!!
  }
}
