package com.intellij.cwm.frontend.notifications

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages

/** The dialogs a guest sees when its session ends, and its notifications; [onClose] runs once a dialog is closed. */
object GuestNotifications {
  fun showGuestLimitReachedDialog(onClose: (() -> Unit)?) = ended("The session has as many guests as it allows.", onClose)

  fun showNoRetriesLeftDialog(onClose: (() -> Unit)?) = ended("The connection to the host was lost and could not be restored.", onClose)

  fun showSessionNotFoundDialog(message: String, onClose: (() -> Unit)?) = ended(message, onClose)

  fun showCwmConnectionDeclinedDialog(message: String?, onClose: (() -> Unit)?) = ended(message ?: "The host declined the connection.", onClose)

  fun showFreeSessionEndedDialog(onClose: (() -> Unit)?) = ended("The free session has reached its time limit.", onClose)

  fun showKickedByHostDialog(onClose: (() -> Unit)?) = ended("The host removed you from the session.", onClose)

  fun showSessionEndedByHostDialog(message: String?, onClose: (() -> Unit)?) = ended(message ?: "The host ended the session.", onClose)

  fun showCwmHostExitingDialog(message: String?, onClose: (() -> Unit)?) = ended(message ?: "The host is closing.", onClose)

  fun showCwmErrorDialog(message: String, onClose: (() -> Unit)?) = ended(message, onClose)

  fun showFollowingStoppedNotification(project: Project) = Messages.showInfoMessage("You stopped following.", "Following")

  private fun ended(message: String, onClose: (() -> Unit)?) {
    Messages.showErrorDialog(message, "Session Ended")
    onClose?.invoke()
  }
}
