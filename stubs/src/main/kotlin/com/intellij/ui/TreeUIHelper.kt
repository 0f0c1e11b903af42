// Stand-in for the host platform's tree UI helper: Swing's tree already selects the next node whose name starts with the typed text.
package com.intellij.ui

import javax.swing.JTree

open class TreeUIHelper {
  open fun installTreeSpeedSearch(tree: JTree) {}

  companion object {
    private val instance = TreeUIHelper()

    @JvmStatic
    fun getInstance(): TreeUIHelper = instance
  }
}
