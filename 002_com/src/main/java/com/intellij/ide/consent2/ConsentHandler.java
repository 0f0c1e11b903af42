package com.intellij.ide.consent2;

/** A listener of the consent panel, registered through a reflective handle. */
final class ConsentHandler {
  private final ConsentPanel panel;

  ConsentHandler(ConsentPanel panel) {
    this.panel = panel;
  }
}
