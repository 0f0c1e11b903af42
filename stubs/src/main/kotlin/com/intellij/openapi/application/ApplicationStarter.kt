// Stand-in for the host platform's application starters: a command id selects one, the host runs its premain, then its main or start.
package com.intellij.openapi.application

import com.intellij.ide.CliResult
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.extensions.PluginDescriptors

interface ApplicationStarter {
  val commandName: String? get() = null
  val isHeadless: Boolean get() = true
  /** 1: EDT without modality requirements (the default), 2: EDT with any modality, 3: outside the EDT. */
  val requiredModality: Int get() = NOT_IN_EDT

  fun premain(args: List<String>) {}
  fun main(args: List<String>)

  fun canProcessExternalCommandLine(): Boolean = false
  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    throw UnsupportedOperationException("Class ${javaClass.name} must implement processExternalCommandLine")

  companion object {
    const val NON_MODAL = 1
    const val ANY_MODALITY = 2
    const val NOT_IN_EDT = 3

    val EP_NAME = ExtensionPointName<ApplicationStarter>("com.intellij.appStarter")

    /** The starter registered under [key] as its `id`. */
    @JvmStatic
    fun findStarter(key: String): ApplicationStarter? =
      PluginDescriptors.extensions(EP_NAME.name).firstOrNull { it["id"] == key }
        ?.let { ExtensionPointName.instanceOf(it) as ApplicationStarter? }
  }
}

abstract class ModernApplicationStarter : ApplicationStarter {
  override val requiredModality: Int get() = ApplicationStarter.NOT_IN_EDT

  final override fun main(args: List<String>) {
    throw UnsupportedOperationException("Use start(args)")
  }

  abstract suspend fun start(args: List<String>)
}
