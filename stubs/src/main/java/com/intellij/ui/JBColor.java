// Stand-in for the host platform's colours: a colour with a variant for dark themes (the light one is used here).
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static final Color MAGENTA = Color.MAGENTA;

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

  public Color getDarkVariant() {
    return dark;
  }
}
