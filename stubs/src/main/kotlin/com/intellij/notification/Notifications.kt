// Stand-in for the host platform's balloon notifications: a notification is written to the log and kept until it expires; no balloons are shown.
package com.intellij.notification

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

enum class NotificationType { IDE_UPDATE, INFORMATION, WARNING, ERROR }

abstract class NotificationAction(private val text: String?) {
  fun getTemplateText(): String? = text
}

open class Notification(private val groupId: String, private val title: String, private val content: String, private val type: NotificationType) {
  private val actions = ArrayList<NotificationAction>()
  private var expired = false

  fun getGroupId(): String = groupId
  fun getTitle(): String = title
  fun getContent(): String = content
  fun getType(): NotificationType = type
  fun getActions(): List<NotificationAction> = actions

  fun addAction(action: NotificationAction): Notification = apply { actions.add(action) }

  fun isExpired(): Boolean = expired

  fun expire() {
    expired = true
    NotificationsManager.getNotificationsManager().remove(this)
  }
}

interface Notifications {
  object Bus {
    @JvmStatic
    fun notify(notification: Notification) = NotificationsManager.getNotificationsManager().add(notification)
  }
}

class NotificationsManager private constructor() {
  private val shown = CopyOnWriteArrayList<Notification>()

  internal fun add(notification: Notification) {
    LOG.info("[${notification.getType()}] ${notification.getTitle()}: ${notification.getContent()}")
    shown.add(notification)
  }

  internal fun remove(notification: Notification) {
    shown.remove(notification)
  }

  /** The notifications of [klass] that are shown and not expired. */
  @Suppress("UNCHECKED_CAST")
  fun <T : Notification> getNotificationsOfType(klass: Class<T>, project: Project?): Array<T> {
    val matching = shown.filter { klass.isInstance(it) && !it.isExpired() }
    val result = java.lang.reflect.Array.newInstance(klass, matching.size) as Array<T>
    matching.forEachIndexed { i, it -> result[i] = klass.cast(it) }
    return result
  }

  companion object {
    private val LOG = Logger.getInstance(NotificationsManager::class.java)
    private val instance = NotificationsManager()

    @JvmStatic
    fun getNotificationsManager(): NotificationsManager = instance
  }
}
