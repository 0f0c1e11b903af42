package com.intellij.ide.consent2;

import com.intellij.ui.components.JBTextField;

/** Listens for the consent panel's key field; registered through a reflective handle. */
final class TextFieldListener {
  private final ConsentPanel panel;
  private final JBTextField field;

  TextFieldListener(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
