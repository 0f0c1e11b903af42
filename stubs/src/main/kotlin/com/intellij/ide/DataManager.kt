// Stand-in for the host platform's data manager: data providers registered on components; a component's data comes from it or its nearest parent that has a provider.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import java.awt.Component
import java.util.Collections
import java.util.WeakHashMap

object DataManager {
  @JvmStatic
  fun getInstance(): DataManager = this

  private val providers = Collections.synchronizedMap(WeakHashMap<Component, (String) -> Any?>())

  @JvmStatic
  fun registerDataProvider(component: Component, provider: (String) -> Any?) {
    providers[component] = provider
  }

  @JvmStatic
  fun removeDataProvider(component: Component) {
    providers.remove(component)
  }

  @JvmStatic
  fun getDataContext(component: Component?): DataContext = DataContext { dataId ->
    generateSequence(component) { it.parent }.firstNotNullOfOrNull { providers[it]?.invoke(dataId) }
  }
}
