package com.intellij.ide.collab.dialog;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

/** A label with an arrow that runs its action each time it is clicked (it expands or folds the part below it). */
final class ArrowToggleLabel extends JLabel {
  private ArrowToggleLabel(String text, Icon icon) {
    super(text, icon, LEADING);
  }

  static ArrowToggleLabel create(String text, Icon icon, long key, Runnable onToggle) {
    ArrowToggleLabel label = new ArrowToggleLabel(text, icon);
    label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    label.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        onToggle.run();
      }
    });
    return label;
  }
}
