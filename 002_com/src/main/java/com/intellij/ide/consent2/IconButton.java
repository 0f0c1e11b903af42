package com.intellij.ide.consent2;

import javax.swing.JButton;

/** The consent panel's icon-only link button. */
final class IconButton extends JButton {
  private final ConsentPanel panel;

  IconButton(ConsentPanel panel) {
    this.panel = panel;
  }
}
