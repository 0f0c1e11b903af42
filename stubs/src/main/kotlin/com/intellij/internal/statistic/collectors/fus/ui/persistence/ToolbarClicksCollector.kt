// Stand-in for the host platform's toolbar click statistics: no statistics are sent here.
package com.intellij.internal.statistic.collectors.fus.ui.persistence

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import java.awt.event.InputEvent

object ToolbarClicksCollector {
  @JvmStatic
  fun record(action: AnAction, place: String, inputEvent: InputEvent?, dataContext: DataContext) {}
}
