package com.intellij.ide.consent2;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

/** The window that shows the host's feedback consent: the consent panel's banner for it. */
final class ConsentWindow extends DialogWrapper {
  private final ConsentHeader header;

  ConsentWindow(char keyHigh, String version, int keyMiddle, short keyLow, Consent consent) {
    super(true);
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    header = new ConsentHeader(key, consent);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return header;
  }
}
