package com.intellij.ide.collab.dialog;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/** A licence error message with a button for each option; its exit code is the chosen option's index, -1 when closed. */
final class ErrorDialogInfo extends DialogWrapper {
  private final String message;
  private final String[] options;
  private final int defaultOptionIndex;
  private final Icon icon;

  ErrorDialogInfo(char keyHigh, Component parent, int keyMiddle, String title, String message, String[] options,
                  short keyLow, int defaultOptionIndex, Icon icon) {
    super(true);
    this.message = message;
    this.options = options;
    this.defaultOptionIndex = defaultOptionIndex;
    this.icon = icon;
    setTitle(title);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(message, icon, JLabel.LEADING);
  }

  @Override
  protected Action[] createActions() {
    Action[] actions = new Action[options.length];
    for (int i = 0; i < options.length; i++) {
      int index = i;
      actions[i] = new AbstractAction(options[i]) {
        @Override
        public void actionPerformed(ActionEvent e) {
          close(index);
        }
      };
      actions[i].putValue("DefaultAction", i == defaultOptionIndex);
    }
    return actions;
  }

  @Override
  public void doCancelAction() {
    close(-1);
  }
}
