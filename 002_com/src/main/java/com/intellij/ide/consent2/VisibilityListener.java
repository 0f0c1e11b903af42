package com.intellij.ide.consent2;

import com.intellij.ui.components.JBBox;

/** Shows or hides the consent panel's sign-in row; registered through a reflective handle. */
final class VisibilityListener {
  private final ConsentPanel panel;
  private final JBBox box;

  VisibilityListener(ConsentPanel panel, JBBox box) {
    this.panel = panel;
    this.box = box;
  }
}
