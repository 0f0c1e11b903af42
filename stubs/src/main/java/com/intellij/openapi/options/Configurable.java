// Stand-in for the host platform's settings pages, with the optional top component some pages show above themselves.
package com.intellij.openapi.options;

import java.awt.Component;
import javax.swing.JComponent;

public interface Configurable extends UnnamedConfigurable {
  String getDisplayName();

  default String getHelpTopic() { return null; }

  /** A page that shows a component above itself. */
  interface TopComponentProvider {
    Component getCenterComponent(TopComponentController controller);

    default boolean isAvailable() { return true; }
  }

  interface TopComponentController {
    void setLeftComponent(Component component);
    void showProgress(boolean start);
    default void showProject(boolean show) {}
  }

  /** A page whose level (project or application) is known only when it exists. */
  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  /** A page that scrolls by itself. */
  interface NoScroll {}

  /** A page shown without the margin around it. */
  interface NoMargin {}

  /** A page that tells whether it stands for a page of the given type. */
  interface ClassCastChecker {
    <T> boolean tryToCast(Class<T> type);
  }

  /** A page made of other pages. */
  interface Composite {
    Configurable[] getConfigurables();
  }
}
