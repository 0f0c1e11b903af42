// Stand-in for the host platform's popup updater: what a popup shows again when its element changes.
package com.intellij.ui.popup

import com.intellij.openapi.project.Project

open class PopupUpdateProcessor(val project: Project) {
  open fun updatePopup(lookupItemObject: Any?) {}
}
