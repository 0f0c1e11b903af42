// Stand-in for the host platform's declarative inlay data: an inlay's text tree, tooltip, format and state.
package com.intellij.codeInsight.hints.declarative.impl

import com.intellij.codeInsight.hints.declarative.HintFormat
import com.intellij.codeInsight.hints.declarative.impl.util.TinyTree

class InlayData(
  val tree: TinyTree<Any?>,
  val tooltip: String?,
  val hintFormat: HintFormat,
  val disabled: Boolean,
)

/** A part of an inlay that carries both an action and the content it shows. */
class ActionWithContent(val actionData: Any?, val content: Any?)
