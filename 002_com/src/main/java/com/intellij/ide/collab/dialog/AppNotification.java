package com.intellij.ide.collab.dialog;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A notification the collaboration dialogs post; earlier ones with the same type, title and content are expired first. */
final class AppNotification extends Notification {
  AppNotification(long key, String title, String content, NotificationType type) {
    super("", title, content, type);
  }
}
