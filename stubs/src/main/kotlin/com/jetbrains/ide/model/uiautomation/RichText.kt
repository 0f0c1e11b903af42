// Stand-in for the generated UI-automation rich text: a text with an optional colour.
package com.jetbrains.ide.model.uiautomation

import java.awt.Color

data class RichText(val text: String, val foreground: Color? = null)
