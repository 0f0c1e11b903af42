// Stand-in for the host platform's embedded browser: its panel component.
package com.intellij.ui.jcef

import javax.swing.JPanel

open class JBCefBrowser {
  val component: MyPanel = MyPanel()

  open class MyPanel : JPanel()
}
