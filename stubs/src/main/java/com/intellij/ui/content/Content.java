// Stand-in for the host platform's tool-window content: one tab.
package com.intellij.ui.content;

import javax.swing.JComponent;

public interface Content {
  JComponent getComponent();
  String getDisplayName();
  void setDisplayName(String displayName);
}
