package com.intellij.ide.license.dialog;

import javax.swing.JPanel;

/** The content the licence agreement page shows for its selected entry; its static switches are read by the page (both off). */
abstract class ContentComponent extends JPanel {
  private static int flag;

  static int primaryFlag() {
    return flag;
  }

  static int secondaryFlag() {
    return flag;
  }
}
