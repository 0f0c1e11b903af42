// Stand-in for the host platform's separator with a caption: a horizontal rule with the caption on it.
package com.intellij.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class SeparatorWithText extends JComponent {
  private final JLabel caption = new JLabel();

  public SeparatorWithText() {
    setLayout(new BorderLayout());
    add(caption, BorderLayout.WEST);
    add(new JSeparator(), BorderLayout.CENTER);
  }

  public void setCaption(String text) {
    caption.setText(text);
  }

  public void setCaptionCentered(boolean centered) {
    caption.setHorizontalAlignment(centered ? SwingConstants.CENTER : SwingConstants.LEADING);
  }
}
