package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** Which settings a session serves: the application's (no project) or a project's. */
data class RemoteSettingsSessionKey(val projectId: RdProjectId?)

/** A page's child as the page lists it (a link to the child page). */
open class ConfigurableChildInfo(val id: String, val displayName: String)
class ConfigurableChild(id: String, displayName: String) : ConfigurableChildInfo(id, displayName)

/** A settings page or group as the client lists it. */
data class ConfigurableInfo(
  val id: String,
  val displayName: String,
  val parentId: String?,
  val description: String? = null,
  val children: List<ConfigurableChildInfo>? = null,
  val weight: Int = 0,
  /** The project of a project page, none for an application page. */
  val projectId: RdProjectId? = null,
  val isTopComponentProvider: Boolean = false,
  /** The page's class on the host. */
  val className: String = "",
)

/** What a page shows: a control, or nothing. */
sealed class ConfigurableComponentContent
class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()
class EmptyConfigurableComponentContent : ConfigurableComponentContent()

class ConfigurableComponent {
  val content: OptProperty<ConfigurableComponentContent> = OptProperty()
}

class TopComponentControllerModel {
  val leftComponent: Property<BeControl?> = Property(null)
  val showProgress: Property<Boolean> = Property(false)
  val showProject: Property<Boolean> = Property(true)
}

class TopComponentModel {
  val topComponentControllerModel: OptProperty<TopComponentControllerModel> = OptProperty()
  val topComponent: OptProperty<BeControl> = OptProperty()
}

/** One page of a settings session: the client asks to apply, reset or check it, and for its components. */
class ConfigurableModel(val configurableId: String) {
  val apply: Signal<Unit> = Signal()
  val reset: Signal<Unit> = Signal()
  val checkIsModified: Signal<Unit> = Signal()
  val isModified: Property<Boolean> = Property(false)
  val contentComponent: Property<ConfigurableComponent?> = Property(null)
  val topComponentModel: Property<TopComponentModel?> = Property(null)
}

/** The settings a client's dialog shows: the pages and groups, the pages it opened, and the dialog's apply and cancel. */
class RemoteSettingsSession(val configurablesInfos: List<ConfigurableInfo>, val groupInfos: List<ConfigurableInfo>) {
  val apply: Signal<Unit> = Signal()
  val cancel: Signal<Unit> = Signal()
  val configurablesModels: ViewableMap<String, ConfigurableModel> = ViewableMap()
  /** Set by the client once its dialog no longer uses the session. */
  val canBeDisposed: Property<Boolean> = Property(false)
  val plannedToDispose: Property<Boolean> = Property(false)
}

class RemoteSettingsModel {
  val remoteSettingsSessions: ViewableMap<RemoteSettingsSessionKey, RemoteSettingsSession> = ViewableMap()
}

val IProtocol.remoteSettingsModel: RemoteSettingsModel get() = getOrCreateExtension(RemoteSettingsModel::class) { RemoteSettingsModel() }
