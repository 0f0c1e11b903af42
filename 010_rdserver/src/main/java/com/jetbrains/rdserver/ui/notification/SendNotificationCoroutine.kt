/*
 * Invoking an instance sets the model's expiry flag, then ends the supplied lifetime definition.
 */
package com.jetbrains.rdserver.ui.notification

import com.jetbrains.codeWithMe.model.NewNotificationModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope

/**
 * Marks the notification as expired and terminates its lifetime.
 */
private class SendNotificationCoroutine(
  private val model: NewNotificationModel,
  private val lifetime: LifetimeDefinition,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    model.isExpired.set(true)
    // Termination runs only after the flag is set, so the model already reads expired when the
    // lifetime ends.
    lifetime.terminate()
  }
}
