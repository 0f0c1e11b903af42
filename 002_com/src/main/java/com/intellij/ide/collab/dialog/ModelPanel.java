package com.intellij.ide.collab.dialog;

import com.intellij.ide.remote.AccessModel;

import javax.swing.JPanel;

/** The panel of the collaboration dialog's south side that shows its access model. */
final class ModelPanel extends JPanel {
  final AccessModel model;

  ModelPanel(long key, AccessModel model) {
    this.model = model;
  }
}
