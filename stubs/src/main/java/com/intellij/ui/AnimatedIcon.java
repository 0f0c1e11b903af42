// Stand-in for the host platform's animated busy icon: a still ring of its size (no animation timer).
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public class AnimatedIcon implements Icon {
  private static final int SIZE = 16;

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.setColor(c != null ? c.getForeground() : java.awt.Color.GRAY);
    g.drawOval(x + 1, y + 1, SIZE - 3, SIZE - 3);
  }

  @Override
  public int getIconWidth() {
    return SIZE;
  }

  @Override
  public int getIconHeight() {
    return SIZE;
  }

  public static class Default extends AnimatedIcon {
    public static final Default INSTANCE = new Default();
  }
}
