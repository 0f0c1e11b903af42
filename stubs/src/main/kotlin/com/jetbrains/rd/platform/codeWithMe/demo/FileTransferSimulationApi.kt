// Stand-in for the maker's file-transfer simulation API: asks the backend to start its side of a simulated transfer (recorded here).
package com.jetbrains.rd.platform.codeWithMe.demo

import java.util.concurrent.CopyOnWriteArrayList

class FileTransferSimulationApi {
  data class Launch(val front2Back: Boolean, val fileName: String, val fileSize: Long)

  val launched = CopyOnWriteArrayList<Launch>()

  suspend fun launchTransfer(front2Back: Boolean, fileName: String, fileSize: Long) {
    launched += Launch(front2Back, fileName, fileSize)
  }

  companion object {
    private val instance = FileTransferSimulationApi()
    fun getInstance(): FileTransferSimulationApi = instance
  }
}
