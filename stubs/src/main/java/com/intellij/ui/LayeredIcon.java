// Stand-in for the host platform's layered icon: icons painted over each other, each placed by a SwingConstants position.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;
import javax.swing.SwingConstants;

public class LayeredIcon implements Icon {
  private final Icon[] icons;
  private final int[] positions;

  public LayeredIcon(int layerCount) {
    icons = new Icon[layerCount];
    positions = new int[layerCount];
  }

  public void setIcon(Icon icon, int layer, int position) {
    icons[layer] = icon;
    positions[layer] = position;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    for (int i = 0; i < icons.length; i++) {
      Icon icon = icons[i];
      if (icon == null) continue;
      int dx = getIconWidth() - icon.getIconWidth();
      int dy = getIconHeight() - icon.getIconHeight();
      int p = positions[i];
      int left = p == SwingConstants.CENTER || p == SwingConstants.NORTH || p == SwingConstants.SOUTH ? dx / 2
          : p == SwingConstants.NORTH_EAST || p == SwingConstants.EAST || p == SwingConstants.SOUTH_EAST ? dx : 0;
      int top = p == SwingConstants.CENTER || p == SwingConstants.EAST || p == SwingConstants.WEST ? dy / 2
          : p == SwingConstants.SOUTH_WEST || p == SwingConstants.SOUTH || p == SwingConstants.SOUTH_EAST ? dy : 0;
      icon.paintIcon(c, g, x + left, y + top);
    }
  }

  @Override
  public int getIconWidth() {
    int width = 0;
    for (Icon icon : icons) if (icon != null) width = Math.max(width, icon.getIconWidth());
    return width;
  }

  @Override
  public int getIconHeight() {
    int height = 0;
    for (Icon icon : icons) if (icon != null) height = Math.max(height, icon.getIconHeight());
    return height;
  }
}
