package com.intellij.ide.consent2;

import java.awt.CardLayout;

import javax.swing.JPanel;

/** Switches the consent panel's cards; registered through a reflective handle. */
final class PageSwitcher {
  private final ConsentPanel panel;
  private final CardLayout layout;
  private final JPanel cards;

  PageSwitcher(ConsentPanel panel, CardLayout layout, JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }
}
