// Stand-in for the host platform's consent options: the data-sharing consents the user has given or refused.
package com.intellij.ide.gdpr

import com.intellij.openapi.util.Pair
import java.util.function.Predicate

class Consent(val id: String, val isAccepted: Boolean)

class ConsentOptions {
  private val consents = mutableListOf<Consent>()

  /** The consents [filter] takes, and whether there are some and all of them were accepted. */
  fun getConsents(filter: Predicate<Consent>): Pair<List<Consent>, Boolean> {
    val found = consents.filter { filter.test(it) }
    return Pair(found, found.isNotEmpty() && found.all { it.isAccepted })
  }

  companion object {
    private const val EAP_FEEDBACK = "eap.feedback"
    private val instance = ConsentOptions()

    @JvmStatic fun getInstance(): ConsentOptions = instance

    @JvmStatic fun condEAPFeedbackConsent(): Predicate<Consent> = Predicate { it.id == EAP_FEEDBACK }
  }
}
