// Stand-in for the host platform's consoles: a console view over an editor, and a language console with an input editor too.
package com.intellij.execution.console

import com.intellij.openapi.editor.Editor
import javax.swing.JPanel

open class LanguageConsoleImpl(val editor: Editor, val consoleEditor: Editor) : JPanel()
