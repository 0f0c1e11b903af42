package com.intellij.ide.remote;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The about panel's first action: opens the licence page the confirmation controller names; the hashed key of the call is not readable, 0 is handed. */
final class FirstAction extends AbstractAction {
  private final AboutPanelController controller;

  FirstAction(AboutPanelController controller, String text) {
    super(text);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    controller.browseUrl(0L);
  }
}
