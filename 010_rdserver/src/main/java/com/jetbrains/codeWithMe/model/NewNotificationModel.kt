package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property

/** A notification shown to a client; it disappears there once it expires. */
class NewNotificationModel(val title: String, val content: String) {
  val isExpired: Property<Boolean> = Property(false)
}
