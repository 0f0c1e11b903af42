package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel

/** A group that stands for several actions under one id. */
class CompositeIdWrapperGroup(val id: String, val actions: List<AnAction>) : ActionGroup() {
  override fun getChildren(e: AnActionEvent?): Array<AnAction> = actions.toTypedArray()
}

object BackendActionIdProvider {
  /** The id the action is registered under, or the composite group's own id. */
  fun getId(action: AnAction, session: ClientAppSession): String? =
    (action as? CompositeIdWrapperGroup)?.id ?: ActionManager.getInstance().getId(action)
}

/** Turns actions into the registrations a client knows them by. */
class BackendActionConverter(private val session: ClientAppSession) {
  /** What to send: whether groups are sent with their children. */
  data class Options(val includeGroups: Boolean = true)

  fun createModel(action: AnAction, options: Options): ActionRegistrationModel? {
    if (action is ActionGroup && !options.includeGroups) return null
    val id = BackendActionIdProvider.getId(action, session) ?: return null
    return ActionRegistrationModel(id, action is ActionGroup)
  }
}

/** Updates actions for a remote client (a per-client service) and sends what the update found. */
class BackendAsyncActionHost(private val session: ClientAppSession) {
  private val converter = BackendActionConverter(session)

  suspend fun dumpUpdate(
    updateSession: SuspendingUpdateSession,
    targetGroup: ActionGroup?,
    options: BackendActionConverter.Options = BackendActionConverter.Options(),
  ): Triple<List<ActionIdAndPresentationModel>, List<GroupIdAndChildrenModel>, List<GroupIdAndChildrenModel>> =
    dumpUpdateSessionCaches(updateSession, session, converter, options, targetGroup)
}
