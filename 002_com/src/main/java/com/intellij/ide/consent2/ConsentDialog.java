package com.intellij.ide.consent2;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

/** The consent dialog: the consent panel for a request, closed when the panel finishes. */
final class ConsentDialog extends DialogWrapper {
  private final ConsentPanel panel;

  ConsentDialog(long key, ActionRegistry registry, ConsentRequest request, String version) {
    super(true);
    panel = new ConsentPanel(registry, () -> close(OK_EXIT_CODE), key, request, version);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return panel;
  }
}
