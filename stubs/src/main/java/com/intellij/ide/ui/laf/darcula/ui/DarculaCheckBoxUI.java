// Stand-in for the host platform's check box look: Swing's basic check box UI that reports where it lays out the text.
package com.intellij.ide.ui.laf.darcula.ui;

import java.awt.Insets;
import java.awt.Rectangle;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicCheckBoxUI;

public class DarculaCheckBoxUI extends BasicCheckBoxUI {
  public Rectangle getTextRect(AbstractButton button) {
    Insets insets = button.getInsets();
    Rectangle view = new Rectangle(insets.left, insets.top, button.getWidth() - insets.left - insets.right,
                                   button.getHeight() - insets.top - insets.bottom);
    Rectangle icon = new Rectangle();
    Rectangle text = new Rectangle();
    SwingUtilities.layoutCompoundLabel(button, button.getFontMetrics(button.getFont()), button.getText(), getDefaultIcon(),
                                       button.getVerticalAlignment(), button.getHorizontalAlignment(),
                                       button.getVerticalTextPosition(), button.getHorizontalTextPosition(), view, icon, text,
                                       button.getIconTextGap());
    return text;
  }
}
