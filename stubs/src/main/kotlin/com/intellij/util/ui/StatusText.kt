// Stand-in for the host platform's status text: what an empty component shows.
package com.intellij.util.ui

open class StatusText(var text: String = "") {
  fun setText(text: String): StatusText = apply { this.text = text }
  override fun toString(): String = text
}

interface ComponentWithEmptyText {
  val emptyText: StatusText
}
