package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import java.util.IdentityHashMap
import javax.swing.JComponent

/** The settings pages a client may open: the application's and, with a project, the project's, each under an id. */
class BackendConfigurablesStorage(project: Project?) {
  private val groups: Array<ConfigurableGroup> = ShowSettingsUtilImpl.getConfigurableGroups(project, withIdeSettings = true)

  val configurables: List<Configurable> = groups.flatMap { it.configurables.toList() }

  private val ids: Map<String, Configurable> = configurables.associateBy(::idOf)

  val configurablesInfos: List<ConfigurableInfo> = configurables.map { ConfigurableInfo(idOf(it), it.displayName, null) }

  val groupInfos: List<ConfigurableInfo> = groups.map { ConfigurableInfo(it.displayName, it.displayName, null) }

  fun getConfigurable(id: String): Configurable? = ids[id]

  private fun idOf(configurable: Configurable): String = (configurable as? SearchableConfigurable)?.getId() ?: configurable.javaClass.name
}

/** Marks on a page's component where a client's search matched; it keeps the marks of the pages it was given. */
class BackendSpotlightsManager(
  private val project: Project?,
  private val groups: List<ConfigurableGroup>,
  private val session: RemoteSettingsSession,
  private val lifetime: Lifetime,
  private val scope: CoroutineScope,
) {
  private val painted = IdentityHashMap<JComponent, Configurable>()

  val spotlightedComponents: Map<JComponent, Configurable> get() = synchronized(painted) { HashMap(painted) }

  fun installSpotlightPainter(component: JComponent, configurable: Configurable, lifetime: Lifetime) {
    lifetime.bracketIfAlive({ synchronized(painted) { painted[component] = configurable } }) { synchronized(painted) { painted.remove(component) } }
  }
}

/** The page as a provider of the component it shows above itself, if it shows one. */
fun Configurable.asTopComponentProvider(): Configurable.TopComponentProvider? = this as? Configurable.TopComponentProvider

/** Serves a remote client the settings of a project (a per-client project service, started with the session). */
class BackendProjectSettingsHost(session: ClientProjectSession) : LifetimedService() {
  init {
    ClientId.withClientId(session.clientId) {
      BackendRemoteSettingsHost(serviceLifetime, session.project, session.appSession).bind()
    }
  }
}
