// Stand-in for the host platform's log upload: extensions that add log files to an upload.
package com.intellij.ide.logsUploader

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import java.nio.file.Path

interface LogProvider {
  fun getAdditionalLogFiles(project: Project?): List<LogsEntry>

  class LogsEntry(val entryName: String, val files: List<Path>)

  companion object {
    val EP: ExtensionPointName<LogProvider> = ExtensionPointName("com.intellij.logsUploader.logProvider")
  }
}
