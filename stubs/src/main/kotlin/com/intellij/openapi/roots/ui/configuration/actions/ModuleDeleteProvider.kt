// Stand-in for the host platform's module delete provider: deleting the selected modules from the project.
package com.intellij.openapi.roots.ui.configuration.actions

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys

class ModuleDeleteProvider : DeleteProvider {
  override fun canDeleteElement(dataContext: DataContext): Boolean = !LangDataKeys.MODULE_CONTEXT_ARRAY.getData(dataContext).isNullOrEmpty()
  override fun deleteElement(dataContext: DataContext) {}

  companion object {
    @JvmStatic
    fun getInstance(): ModuleDeleteProvider = ModuleDeleteProvider()
  }
}
