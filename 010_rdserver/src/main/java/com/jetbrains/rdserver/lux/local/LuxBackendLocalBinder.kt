package com.jetbrains.rdserver.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import javax.swing.JComponent

/** Decides which components of a mirrored window the client draws itself, and binds them (`com.jetbrains.rdserver.luxLocalBinder`). */
interface LuxBackendLocalBinder {
  class BindingInfo(val localComponent: LxLocalComponent, val hostComponent: JComponent)

  fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior

  fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): BindingInfo?

  companion object {
    val EP_NAME = ExtensionPointName.create<LuxBackendLocalBinder>("com.jetbrains.rdserver.luxLocalBinder")
  }
}

enum class AcceptBehavior { ACCEPT_SKIP_SUBTREE, DO_NOT_ACCEPT }

object LuxBackendLocalBindingManager {
  /** Walks the window's components: the first binder that accepts one binds it, and its children are left to it. */
  fun bindLocalComponentsIfNeeded(lifetime: Lifetime, adapter: LuxComponentAdapter) {
    val binders = LuxBackendLocalBinder.EP_NAME.extensionList
    if (binders.isEmpty()) return
    fun visit(component: java.awt.Component) {
      if (component is JComponent) {
        val binder = binders.firstOrNull { it.accept(component, adapter) == AcceptBehavior.ACCEPT_SKIP_SUBTREE }
        if (binder != null) {
          binder.bind(lifetime, component, adapter)?.let { adapter.addLocalComponent(lifetime, it.localComponent) }
          return
        }
      }
      (component as? java.awt.Container)?.components?.forEach(::visit)
    }
    visit(adapter.window)
  }
}
