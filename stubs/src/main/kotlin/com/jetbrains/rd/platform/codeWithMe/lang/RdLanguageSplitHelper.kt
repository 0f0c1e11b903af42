// Stand-in for the maker's language-split helper: which plug-in modules and extensions run on the frontend, the backend or both.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import java.util.concurrent.ConcurrentHashMap

class RdLanguageSplitHelper(val moduleType: ModuleType) {
  /** The modules of the plug-in as registered for this side. */
  fun collectModulesInfo(descriptor: IdeaPluginDescriptor): ModulesInfo =
    registered[descriptor.pluginId to moduleType] ?: ModulesInfo(emptyList(), emptyList())

  companion object {
    private val registered = ConcurrentHashMap<Pair<String, ModuleType>, ModulesInfo>()

    /** Records what one side of a plug-in holds (the host reads this from the plug-in's layout). */
    fun register(pluginId: String, moduleType: ModuleType, info: ModulesInfo) {
      registered[pluginId to moduleType] = info
    }

    enum class ModuleType { FE, BE, COMMON }

    enum class WhereItRuns(val allowedTypes: Set<ModuleType>) {
      FRONTEND(setOf(ModuleType.FE, ModuleType.COMMON)),
      BACKEND(setOf(ModuleType.BE, ModuleType.COMMON)),
      COMMON(setOf(ModuleType.FE, ModuleType.BE, ModuleType.COMMON)),
    }

    data class ExtensionInfo(val epName: String, val whereItRuns: WhereItRuns, val isAllowed: Boolean, val severity: String?, val implementationList: List<String>)

    data class ModuleInfo(val moduleName: String, val moduleType: ModuleType, val extensions: List<ExtensionInfo>)

    data class ModulesInfo(val modules: List<ModuleInfo>, val missingMandatoryExtensions: List<ExtensionInfo>)
  }
}

/** The backend's answer about its side of a plug-in. */
class RdLanguageSplitRpc {
  suspend fun getModulesInfo(backendPluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo =
    RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.BE).collectModulesInfo(object : IdeaPluginDescriptor {
      override val pluginId = backendPluginId
      override val name = backendPluginId
    })

  companion object {
    private val instance = RdLanguageSplitRpc()
    fun getInstance(): RdLanguageSplitRpc = instance
  }
}
