package com.jetbrains.thinclient.options

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.thinclient.protocol.ProjectProtocols
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

/** The pages of the host's settings sessions on a client (an application service of the client's session), made once per session. */
class ThinClientRemoteSettingsConfigurationGroupsHelper(private val session: ClientAppSession) {
  private val pages = ConcurrentHashMap<RemoteSettingsSession, List<ThinClientRemoteConfigurable>>()

  /** The pages of every settings session the host serves over the projects' protocols. */
  fun getConfigurables(): List<ThinClientRemoteConfigurable> =
    ProjectProtocols.protocols().distinct().flatMap { it.remoteSettingsModel.remoteSettingsSessions.values }.flatMap(::getConfigurables)

  fun getConfigurables(settingsSession: RemoteSettingsSession): List<ThinClientRemoteConfigurable> =
    pages.computeIfAbsent(settingsSession) { it.configurablesInfos.map { info -> ThinClientRemoteConfigurable(it, session, info) } }

  fun getConfigurableFromId(project: Project?, id: String): Configurable? =
    getConfigurables().firstOrNull { it.id == id && it.project == project }

  companion object {
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper = session.service()
  }
}

/** A host's page with the pages added below it. */
class ThinClientCompositeConfigurableWrapper(private val parent: HierarchicalConfigurable, child: Configurable) :
  HierarchicalConfigurable by parent, Configurable.Composite {
  private val children = mutableListOf(child)

  override fun addChild(configurable: Configurable?): HierarchicalConfigurable = apply { configurable?.let(children::add) }

  override fun getConfigurables(): Array<Configurable> = children.toTypedArray()
}

/** The settings page of the host the client's user works with: the host's pages follow it in the settings. */
class ThinClientRemoteSettingsConfigurable : SearchableConfigurable, Configurable.Composite {
  override fun getId(): String = "thinclient.remote.settings"

  override fun getDisplayName(): String = "Host"

  override fun getConfigurables(): Array<Configurable> =
    ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(ClientSessionsManager.getAppSession(ClientId.localId)!!).getConfigurables().toTypedArray()

  override fun createComponent(): JComponent? = null

  override fun isModified(): Boolean = false

  override fun apply() {}
}
