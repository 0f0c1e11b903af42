package com.intellij.ide.remote;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The about panel's action named with the version: opens the product's page for that version; the hashed key of the call is not readable, 0 is handed. */
final class ThirdAction extends AbstractAction {
  private final AboutPanelController controller;

  ThirdAction(AboutPanelController controller, String text) {
    super(text);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    controller.openDocumentation((char) 0, 0, (short) 0);
  }
}
