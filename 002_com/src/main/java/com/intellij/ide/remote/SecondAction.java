package com.intellij.ide.remote;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

/** The about panel's second action: opens the connection (proxy) settings over the component it was performed on; the hashed key of the call is not readable, 0 is handed. */
final class SecondAction extends AbstractAction {
  private final AboutPanelController controller;

  SecondAction(AboutPanelController controller, String text) {
    super(text);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    controller.openConnectionSettings(0L, event.getSource() instanceof JComponent component ? component : null);
  }
}
