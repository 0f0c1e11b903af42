// Stand-in for the host platform's colours: a colour with a variant for dark themes (the light one is used here).
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static final Color MAGENTA = Color.MAGENTA;
  public static final JBColor PINK = new JBColor(Color.PINK, Color.PINK);
  public static final Color PanelBackground = new JBColor(0xF2F2F2, 0x3C3F41);

  public static Color foreground() {
    return new JBColor(0x000000, 0xBBBBBB);
  }

  public static Color background() {
    return new JBColor(0xFFFFFF, 0x3C3F41);
  }

  private final Color dark;

  public JBColor(int rgb) {
    this(rgb, rgb);
  }

  public JBColor(int rgb, int darkRgb) {
    super(rgb, (rgb >>> 24) != 0);
    this.dark = new Color(darkRgb, (darkRgb >>> 24) != 0);
  }

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
    this.dark = dark;
  }

  /** The look and feel's colour of that name, else the given one. */
  public static JBColor namedColor(String name, Color defaultColor) {
    Color color = javax.swing.UIManager.getColor(name);
    Color regular = color != null ? color : defaultColor;
    return new JBColor(regular, defaultColor instanceof JBColor jb ? jb.getDarkVariant() : regular);
  }

  public Color getDarkVariant() {
    return dark;
  }
}
