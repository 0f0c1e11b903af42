// Stand-in for the host platform's tool-window extraction extension points: a mode declared per tool window, view-model extractors, view-model tool-window factories.
package com.intellij.ui.viewModel.extraction

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.wm.ToolWindowFactory

/** `<toolWindowExtractorMode id="…" mode="…"/>`: the mode a tool window is shown to clients in. */
class ToolWindowExtractorEP {
  var id: String = ""
  var mode: ToolWindowExtractorMode = ToolWindowExtractorMode.MIRROR

  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName.create<ToolWindowExtractorEP>("com.intellij.toolWindowExtractorMode")
  }
}

/** Extracts a tool window into a view model for a client. */
interface ToolWindowViewModelExtractor {
  val mode: ToolWindowExtractorMode
  fun isApplicable(toolWindowId: String, session: ClientProjectSession): Boolean

  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName.create<ToolWindowViewModelExtractor>("com.intellij.toolWindowViewModelExtractor")
  }
}

/** A tool-window factory whose content is built from a view model, so it can be shown per client. */
interface ViewModelToolWindowFactory : ToolWindowFactory
