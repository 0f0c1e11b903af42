package com.intellij.ide.collab.dialog;

import com.intellij.ide.remote.Option;

import javax.swing.JCheckBox;

/** The check box of a sharing option of the permissions page. */
public final class OptionHint extends JCheckBox {
  final Option option;

  public OptionHint(Option option, long key) {
    this.option = option;
  }
}
