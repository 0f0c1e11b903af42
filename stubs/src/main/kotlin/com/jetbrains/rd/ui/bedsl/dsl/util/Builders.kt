// Stand-in for the maker's UI-model DSL helpers: margins, control sizes and validation results.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeDefault
import com.jetbrains.ide.model.uiautomation.BeMargin

object BeMarginsBuilder {
  @JvmStatic
  fun margin(left: Int, top: Int, right: Int, bottom: Int): BeMargin = BeMargin(left, top, right, bottom)
}

object BeControlSizes {
  @JvmField
  val DefaultSize: BeControlSize = BeControlSizeDefault
}

/** What a validation rule says of a value: passed, or an error with its message. */
class ValidationCheckResult(val valid: com.jetbrains.ide.model.uiautomation.ValidationStates, val message: String? = null) {
  constructor(message: String) : this(com.jetbrains.ide.model.uiautomation.ValidationStates.validationError, message)
}
