package com.intellij.ide.consent2;

/** A listener of the consent panel, registered through a reflective handle. */
final class ConsentListener {
  private final ConsentPanel panel;

  ConsentListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
