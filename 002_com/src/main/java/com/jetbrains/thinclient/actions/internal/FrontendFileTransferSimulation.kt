/*
 * Simulates a file transfer between the frontend and the backend of a project, in either
 * direction, with each step shown as background progress. Everything runs in one coroutine
 * launched on the transmission service's scope. For frontend-to-backend, it creates a temporary
 * file of the requested size, starts sending it, triggers the simulation API, waits for the send
 * and then deletes the file. For backend-to-frontend, it triggers the simulation first, then waits
 * for the received file and deletes it if one arrives.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.ide.model.FileTransferDirection
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.launch
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.CompletableFuture

@Suppress("DEPRECATION", "UnstableApiUsage")
class FrontendFileTransferSimulation {
  companion object {
    /**
     * The request carries only the file name and direction, while fileSize is used to size the
     * local file and is also passed to the simulation API.
     */
    fun launchTransfer(project: Project, front2Back: Boolean, fileName: String, fileSize: Long) {
      val fileTransmissionService = ThinClientFileTransmission.getInstance(project)
      val request = FileTransmissionRequest(
        fileName,
        direction = if (front2Back) FileTransferDirection.FROM_FRONTEND_TO_BACKEND else FileTransferDirection.FROM_BACKEND_TO_FRONTEND
      )

      // The call returns right away, so callers do not wait for any part of the transfer.
      fileTransmissionService.cs.launch {

        fun deleteFile(file: File) {
          file.delete()
        }

        if (front2Back) {
          fun createFile(size: Long): File {
            return File.createTempFile("transfer", ".tmp").apply {
              // setLength extends the empty temp file to the given size without writing data, so
              // 1048576 yields a 1 MiB file.
              RandomAccessFile(this, "rw").use { it.setLength(size) }
            }
          }

          val file = withBackgroundProgress(
            project,
            PlatformFrontendSplitBundle.message("message.progress.title.file.sent.notify"),
            false
          ) {
            createFile(fileSize)
          }

          // The temporary file is removed whether the transfer succeeds or fails
          try {
            // The send is started before the simulation is triggered, and its future is awaited
            // only afterwards.
            val future: CompletableFuture<*> = fileTransmissionService.sendFileAsync(file, request)

            FileTransferSimulationApi.getInstance().launchTransfer(front2Back, fileName, fileSize)

            fun awaitFuture(future: CompletableFuture<*>) {
              future.get()
            }

            // Only the waiting steps pass true for cancellable, while creation, launch and
            // deletion pass false.
            withBackgroundProgress(
              project,
              PlatformFrontendSplitBundle.message("message.progress.title.file.sent.completed"),
              true
            ) {
              awaitFuture(future)
            }
          }
          finally {
            withBackgroundProgress(
              project,
              PlatformFrontendSplitBundle.message("message.progress.title.file.sent.finalization"),
              false
            ) {
              deleteFile(file)
            }
          }
        }
        else {
          // Here the order is reversed: the simulation is launched before the receive starts.
          withBackgroundProgress(
            project,
            PlatformFrontendSplitBundle.message("message.progress.title.file.transfer.launch"),
            false
          ) {
            FileTransferSimulationApi.getInstance().launchTransfer(front2Back, fileName, fileSize)
          }

          val file: File? = withBackgroundProgress(
            project,
            PlatformFrontendSplitBundle.message("message.progress.title.file.receive"),
            true
          ) {
            // get() blocks inside the progress block until the file arrives, and a null result
            // skips deletion below.
            fileTransmissionService.receiveFileAsync(request).get()
          }

          if (file != null) {
            withBackgroundProgress(
              project,
              PlatformFrontendSplitBundle.message("message.progress.title.file.sent.finalization"),
              false
            ) {
              deleteFile(file)
            }
          }
        }
      }
    }
  }
}
