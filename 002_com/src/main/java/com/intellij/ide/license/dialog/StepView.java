package com.intellij.ide.license.dialog;

import javax.swing.JPanel;

/** The view the licence wizard shows for a step's state; its static switches are read by the wizard (both off). */
abstract class StepView extends JPanel {
  private static int mode;

  static int initialMode() {
    return mode;
  }

  static int currentMode() {
    return mode;
  }
}
