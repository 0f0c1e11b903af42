package com.intellij.ide.license.dialog;

import com.intellij.ide.collab.dialog.LicenseContext;

import javax.swing.JPanel;

/** A step of the licence wizard for one side: it prepares its components when it is first shown. */
abstract class BaseStepPanel<T> extends JPanel {
  protected final LicenseContext side;
  protected final T model;
  private final long key;
  private boolean prepared;

  BaseStepPanel(long key, LicenseContext side, T model) {
    this.key = key;
    this.side = side;
    this.model = model;
  }

  abstract void prepare(char keyHigh, int keyMiddle, short keyLow);

  @Override
  public void addNotify() {
    if (!prepared) {
      prepared = true;
      prepare((char) (key >>> 48), (int) (key << 16 >>> 32), (short) (key << 48 >>> 48));
    }
    super.addNotify();
  }
}
