// Stand-in for the host platform's HTTP proxy settings (no settings window here: the page is not shown and nothing changes).
package com.intellij.util.net

import javax.swing.JComponent

class HttpConfigurable {
  companion object {
    /** Would show the proxy settings over [parent]; with no window to edit them in, reports no change. */
    @JvmStatic
    fun editConfigurable(parent: JComponent?): Boolean = false
  }
}
