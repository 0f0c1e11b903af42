// Stand-in for the host platform's message dialogs: with no windows to show here, a dialog is written to standard error and answers as if dismissed.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project

object Messages {
  const val OK = 0
  const val YES = 0
  const val NO = 1
  const val CANCEL = 2

  @JvmStatic
  fun showErrorDialog(message: String?, title: String?) = show("ERROR", title, message)

  @JvmStatic
  fun showErrorDialog(project: Project?, message: String?, title: String?) = show("ERROR", title, message)

  @JvmStatic
  fun showInfoMessage(message: String?, title: String?) = show("INFO", title, message)

  @JvmStatic
  fun showWarningDialog(message: String?, title: String?) = show("WARNING", title, message)

  /** Answers [NO], as a dismissed dialog does. */
  @JvmStatic
  fun showYesNoDialog(message: String?, title: String?): Int {
    show("QUESTION", title, message)
    return NO
  }

  @JvmStatic
  fun showMessageDialog(project: Project?, message: String?, title: String?, icon: javax.swing.Icon?) = show("MESSAGE", title, message)

  @JvmStatic
  fun showMessageDialog(parent: java.awt.Component?, message: String?, title: String?, icon: javax.swing.Icon?) = show("MESSAGE", title, message)

  /** Answers -1, as a dialog closed without choosing one of [options] does. */
  @JvmStatic
  fun showDialog(parent: java.awt.Component?, message: String?, title: String?, options: Array<String>, defaultOptionIndex: Int, icon: javax.swing.Icon?): Int {
    show("OPTIONS ${options.joinToString("/")}", title, message)
    return -1
  }

  @JvmStatic
  fun getErrorIcon(): javax.swing.Icon? = javax.swing.UIManager.getIcon("OptionPane.errorIcon")

  private fun show(kind: String, title: String?, message: String?) {
    System.err.println("[$kind dialog] ${title.orEmpty()}: ${message.orEmpty()}")
  }
}
