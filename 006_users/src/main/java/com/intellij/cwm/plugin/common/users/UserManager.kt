package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

/** A user of the session and whether that user is connected now. */
class ConnectableUser(val user: RdUserModel, val connected: Property<Boolean>)

/** The users of a project's session as this side sees them: who is there, who follows whom, and the actions on a user. */
abstract class UserManager(val project: Project) : LifetimedService() {
  val connectableUsers: ViewableMap<RdUserId, ConnectableUser> = ViewableMap()
  val followersList: ViewableList<RdUserModel> = ViewableList()
  val followers: IViewableList<RdUserModel> get() = followersList
  val leadProperty: Property<RdUserModel?> = Property(null)
  val lead: IPropertyView<RdUserModel?> get() = leadProperty
  private val meProperty = Property<RdUserModel?>(null)
  val me: IPropertyView<RdUserModel?> get() = meProperty
  var recentLead: IPropertyView<RdUserModel?> = Property(null)
  val sessionEnabledProperty: Property<Boolean> = Property(false)
  val sessionEnabled: IPropertyView<Boolean> get() = sessionEnabledProperty

  abstract val cwmActionsAllowed: Boolean

  /** Keeps [user] among the session's users while [lifetime] lives; the user of this side's client id is [me]. */
  fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    connectableUsers.addUnique(lifetime, user.userId, ConnectableUser(user, Property(true)))
    if (user.userId.clientIdValue == ClientId.current.value) {
      meProperty.value = user
      lifetime.onTermination { if (meProperty.value == user) meProperty.value = null }
    }
  }

  abstract fun jumpTo(user: RdUserModel)
  abstract fun startFollowing(user: RdUserModel)
  abstract fun stopFollowing()
  abstract fun requestFollowing(user: RdUserModel, force: Boolean)
  abstract fun requestStopFollowing(user: RdUserModel)
  abstract fun getUserById(id: RdUserId): RdUserModel?
  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

  /** Jump to another user, and follow or stop following that user. */
  open fun createUserActions(user: RdUserModel): List<AnAction> {
    if (!cwmActionsAllowed || user == me.value) return emptyList()
    val follow = if (lead.value == user) userAction("Stop Following") { stopFollowing() } else userAction("Follow") { startFollowing(user) }
    return listOf(userAction("Jump To") { jumpTo(user) }, follow)
  }

  private fun userAction(text: String, perform: () -> Unit) = object : AnAction(text) {
    override fun actionPerformed(e: AnActionEvent) = perform()
  }

  companion object {
    fun getInstance(project: Project): UserManager = project.service<UserManager>()
  }
}

/** Whether this is the host's own user. */
val RdUserModel.isHost: Boolean get() = userId.clientIdValue == ClientId.localId.value

/** Marks the requests this side sends itself, so that their echo is not taken for another user's request. */
object UserRequestFollowingCookie {
  private val localChange = ThreadLocal.withInitial { false }

  fun isLocalChange(): Boolean = localChange.get()

  fun using(action: () -> Unit) {
    val before = localChange.get()
    localChange.set(true)
    try {
      action()
    }
    finally {
      localChange.set(before)
    }
  }
}
