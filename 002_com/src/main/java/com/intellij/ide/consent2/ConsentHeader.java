package com.intellij.ide.consent2;

import com.intellij.ide.gdpr.Consent;

import javax.swing.JPanel;

/** The banner above the consent panel for the host's feedback consent. */
final class ConsentHeader extends JPanel {
  private final long key;
  private final Consent consent;

  ConsentHeader(long key, Consent consent) {
    this.key = key;
    this.consent = consent;
  }
}
