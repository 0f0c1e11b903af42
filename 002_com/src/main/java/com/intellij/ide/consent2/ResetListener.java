package com.intellij.ide.consent2;

/** A listener of the consent panel, registered through a reflective handle. */
final class ResetListener {
  private final ConsentPanel panel;

  ResetListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
