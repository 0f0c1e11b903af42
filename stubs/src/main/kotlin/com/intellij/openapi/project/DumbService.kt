// Stand-in for the host platform's dumb mode: the stand-in never indexes, so every action is usable.
package com.intellij.openapi.project

open class DumbService(val project: Project) {
  open val isDumb: Boolean get() = false

  open fun isUsableInCurrentContext(action: Any?): Boolean = !isDumb || action is DumbAware

  companion object {
    @JvmStatic
    fun getInstance(project: Project): DumbService = project.getService(DumbService::class.java) ?: DumbService(project)
  }
}

interface DumbAware

/** An action usable while indexing. */
abstract class DumbAwareAction(text: String? = null) : com.intellij.openapi.actionSystem.AnAction(text), DumbAware
