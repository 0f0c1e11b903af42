// Stand-in for the host platform's simple data context: a context that gives a project.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project

object SimpleDataContext {
  @JvmStatic
  fun getProjectContext(project: Project): DataContext = DataContext { if (CommonDataKeys.PROJECT.`is`(it)) project else null }
}
