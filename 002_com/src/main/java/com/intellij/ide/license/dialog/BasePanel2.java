package com.intellij.ide.license.dialog;

import javax.swing.JPanel;

/** A panel of the licence dialog that builds its layout from its configuration when it is first shown. */
abstract class BasePanel2<C> extends JPanel {
  protected final C config;
  private boolean built;

  BasePanel2(C config) {
    this.config = config;
  }

  abstract void buildLayout();

  @Override
  public void addNotify() {
    if (!built) {
      built = true;
      buildLayout();
    }
    super.addNotify();
  }
}
