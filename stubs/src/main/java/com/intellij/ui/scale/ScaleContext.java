// Stand-in for the host platform's scale context: the component whose screen an image is scaled for (no scaling here).
package com.intellij.ui.scale;

import java.awt.Component;

public final class ScaleContext {
  private final Component component;

  private ScaleContext(Component component) {
    this.component = component;
  }

  public static ScaleContext create() {
    return new ScaleContext(null);
  }

  public static ScaleContext create(Component component) {
    return new ScaleContext(component);
  }
}
