// Stand-in for the host platform's default starter: with no IDE frame to show, it opens the projects named on the command line.
package com.intellij.idea

import com.intellij.ide.CommandLineProcessor
import com.intellij.openapi.application.ModernApplicationStarter

open class IdeStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean get() = false

  override suspend fun start(args: List<String>) {
    val result = CommandLineProcessor.processExternalCommandLine(args, null).future.await()
    if (result.returnCode != 0) System.err.println(result)
  }
}
