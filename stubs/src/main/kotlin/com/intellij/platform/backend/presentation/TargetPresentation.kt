// Stand-in for the host platform's target presentation: how a documentation target is named to the user.
package com.intellij.platform.backend.presentation

import javax.swing.Icon

data class TargetPresentation(
  val presentableText: String,
  val containerText: String? = null,
  val locationText: String? = null,
  val icon: Icon? = null,
)
