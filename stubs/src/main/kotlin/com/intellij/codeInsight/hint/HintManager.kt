// Stand-in for the host platform's hint manager: the hints shown, which it can hide all at once.
package com.intellij.codeInsight.hint

import com.intellij.openapi.application.ApplicationManager
import java.util.concurrent.CopyOnWriteArrayList

open class HintManager {
  private val hints = CopyOnWriteArrayList<Runnable>()

  /** Records a shown hint by the action that hides it. */
  fun addHint(hide: Runnable) {
    hints += hide
  }

  fun hideAllHints() {
    val shown = hints.toList()
    hints.clear()
    shown.forEach(Runnable::run)
  }

  companion object {
    @JvmStatic
    fun getInstance(): HintManager = ApplicationManager.getApplication().getService(HintManager::class.java) ?: default
    private val default = HintManager()
  }
}
