// Stand-in for the host platform's constrained read actions: the stand-in commits documents at once and never indexes, so the block runs under the read lock.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Computable

class ReadConstraint private constructor(val description: String) {
  companion object {
    @JvmStatic
    fun withDocumentsCommitted(project: Project): ReadConstraint = ReadConstraint("documents committed in $project")

    @JvmStatic
    fun inSmartMode(project: Project): ReadConstraint = ReadConstraint("smart mode in $project")
  }
}

suspend fun <T> constrainedReadAction(vararg constraints: ReadConstraint, action: () -> T): T =
  ApplicationManager.getApplication().runReadAction(Computable { action() })
