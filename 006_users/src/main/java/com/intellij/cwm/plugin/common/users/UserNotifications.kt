package com.intellij.cwm.plugin.common.users

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.jetbrains.codeWithMe.model.RdUserModel

/** What a user is told about following. */
object UserNotifications {
  /** Asks whether to follow [user], who asked for it; a forced request is followed without asking. */
  fun askForFollowOtherUser(project: Project, user: RdUserModel, force: Boolean, follow: () -> Unit) {
    if (force || Messages.showYesNoDialog("${user.name} asks you to follow them.", "Follow ${user.name}") == Messages.YES) follow()
  }

  fun showFollowingRetargetNotification(project: Project, fromUser: RdUserModel, toUser: RdUserModel) {
    Messages.showInfoMessage("${fromUser.name} follows ${toUser.name}, so you follow ${toUser.name} now.", "Following")
  }
}
