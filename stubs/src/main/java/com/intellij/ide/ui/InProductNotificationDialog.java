// Stand-in for the host platform's in-product notification dialog: off unless the `ide.in.product.notifications` setting is on; showing it builds the dialog, which closes as cancelled.
package com.intellij.ide.ui;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class InProductNotificationDialog extends DialogWrapper {
  private static final Logger LOG = Logger.getInstance(InProductNotificationDialog.class);
  private final int dialogId;
  private final long time;

  public InProductNotificationDialog(Project project, int dialogId, long time) {
    super(true);
    this.dialogId = dialogId;
    this.time = time;
    init();
  }

  public static boolean enabled() {
    return Boolean.getBoolean("ide.in.product.notifications");
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }

  /** Acts on the button the dialog was closed with. */
  public void handleAction() {
    LOG.info("in-product notification " + dialogId + " (" + time + ") closed with " + getExitCode());
  }
}
