// Stand-in for the host platform's command-line results and the processor of external command lines.
package com.intellij.ide

import com.intellij.openapi.project.ProjectManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import java.nio.file.Files
import java.nio.file.Path

open class CliResult(val returnCode: Int, val message: String?) {
  override fun toString(): String = if (message == null) returnCode.toString() else "$returnCode: $message"

  companion object {
    @JvmField
    val OK = CliResult(0, null)
  }
}

object CommandLineProcessor {
  class Result(val future: Deferred<CliResult>)

  /** Opens each argument that names an existing directory as a project; any other argument is an error. */
  @JvmStatic
  fun processExternalCommandLine(args: List<String>, currentDirectory: String?): Result {
    val result = CompletableDeferred<CliResult>()
    for (arg in args) {
      val path = (currentDirectory?.let { Path.of(it).resolve(arg) } ?: Path.of(arg)).normalize()
      if (!Files.isDirectory(path)) {
        result.complete(CliResult(1, "Cannot open $path"))
        return Result(result)
      }
      ProjectManager.getInstance().openProject(path)
    }
    result.complete(CliResult.OK)
    return Result(result)
  }
}
