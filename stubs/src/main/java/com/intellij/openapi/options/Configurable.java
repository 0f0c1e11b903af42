// Stand-in for the host platform's settings pages, with the optional top component some pages show above themselves.
package com.intellij.openapi.options;

import java.awt.Component;
import javax.swing.JComponent;

public interface Configurable extends UnnamedConfigurable {
  String getDisplayName();

  default String getHelpTopic() { return null; }

  /** A page that shows a component above itself. */
  interface TopComponentProvider {
    JComponent getCenterComponent(TopComponentController controller);
  }

  interface TopComponentController {
    void setLeftComponent(Component component);
    void showProgress(boolean start);
  }
}
