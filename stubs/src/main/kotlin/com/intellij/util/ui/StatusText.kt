// Stand-in for the host platform's status text: what an empty component shows.
package com.intellij.util.ui

open class StatusText(private var value: String = "") {
  fun getText(): String = value
  fun setText(text: String): StatusText = apply { value = text }
  override fun toString(): String = value
}

interface ComponentWithEmptyText {
  val emptyText: StatusText
}
