package com.intellij.ide.consent2;

import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;
import javax.swing.JEditorPane;

/** Binds the consent panel's text, key field and button; registered through a reflective handle. */
final class InputBinder {
  private final ConsentPanel panel;
  private final JEditorPane contents;
  private final JBTextField field;
  private final JButton button;

  InputBinder(ConsentPanel panel, JEditorPane contents, JBTextField field, JButton button) {
    this.panel = panel;
    this.contents = contents;
    this.field = field;
    this.button = button;
  }
}
