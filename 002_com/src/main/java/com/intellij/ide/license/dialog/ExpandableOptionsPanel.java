package com.intellij.ide.license.dialog;

import com.intellij.ide.remote.Context;

import javax.swing.JPanel;

/** The part of the options page that expands to show more options for its context. */
final class ExpandableOptionsPanel extends JPanel {
  final OptionsPanel owner;
  final Context context;

  ExpandableOptionsPanel(char keyHigh, int keyMiddle, OptionsPanel owner, short keyLow, Context context) {
    this.owner = owner;
    this.context = context;
  }
}
