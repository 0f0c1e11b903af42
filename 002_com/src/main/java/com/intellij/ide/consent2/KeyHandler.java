package com.intellij.ide.consent2;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;

/** The consent panel's key listener on its key field. */
final class KeyHandler extends KeyAdapter {
  private final ConsentPanel panel;
  private final JBTextField field;

  KeyHandler(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
