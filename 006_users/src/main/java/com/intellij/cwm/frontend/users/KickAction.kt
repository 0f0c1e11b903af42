package com.intellij.cwm.frontend.users

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RemoteControlSession

/** The action that asks the unattended host to remove [user] from the session. */
fun createKickAction(session: RemoteControlSession, user: RdUserModel): AnAction = object : AnAction("Remove ${user.name} from the Session") {
  override fun actionPerformed(e: AnActionEvent) = session.kickUser.fire(user.userId)
}
