// Stand-in for the host platform's list group header: a caption label above an optional line.
package com.intellij.ui;

import java.awt.Insets;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class GroupHeaderSeparator extends JLabel {
  private boolean hideLine;

  public GroupHeaderSeparator(Insets labelInsets) {
    setBorder(new EmptyBorder(labelInsets));
  }

  public void setCaption(String caption) {
    setText(caption);
  }

  public void setHideLine(boolean hideLine) {
    this.hideLine = hideLine;
  }

  public void setCaptionCentered(boolean centered) {
    setHorizontalAlignment(centered ? SwingConstants.CENTER : SwingConstants.LEADING);
  }
}
