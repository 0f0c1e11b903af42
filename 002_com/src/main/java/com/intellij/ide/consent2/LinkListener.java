package com.intellij.ide.consent2;

import com.intellij.ui.components.ActionLink;

/** Listens for the consent panel's link; registered through a reflective handle. */
final class LinkListener {
  private final ConsentPanel panel;
  private final ActionLink link;

  LinkListener(ConsentPanel panel, ActionLink link) {
    this.panel = panel;
    this.link = link;
  }
}
