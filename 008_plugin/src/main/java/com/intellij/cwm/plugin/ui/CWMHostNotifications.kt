package com.intellij.cwm.plugin.ui

/** The notifications the host side of a collaborative session shows. */
object CWMHostNotifications {
  /** The id each notification is shown and counted under. */
  enum class DisplayId(val value: String) {
    FOLLOWING_RETARGETED("cwm.host.following.retargeted"),
    TOOL_WINDOW_UNSUPPORTED("cwm.host.toolwindow.unsupported"),
  }
}
