// Stand-in for the host platform's background updater of a chooser list.
package com.intellij.openapi.ui

interface GenericListComponentUpdater<T> {
  fun replaceModel(data: List<T>)
  fun paintBusy(paintBusy: Boolean)
}
