// Stand-in for the host platform's dialog: no windows are shown here (one is made only when asked for), so showing builds the dialog's panels and writes its title to standard error; the dialog then closes as cancelled.
package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private final JRootPane rootPane = new JRootPane();
  private final JPanel contentPanel = new JPanel(new BorderLayout());
  private final Map<Action, JButton> buttons = new IdentityHashMap<>();
  private final Action okAction = new DialogAction("OK", true);
  private final Action cancelAction = new DialogAction("Cancel", false);
  private String title = "";
  private boolean resizable = true;
  private int exitCode = CANCEL_EXIT_CODE;
  private boolean disposed;
  private java.awt.Window window;

  protected DialogWrapper(boolean canBeParent) {
    rootPane.putClientProperty(DialogWrapper.class, this);
  }

  protected abstract JComponent createCenterPanel();

  protected void init() {
    JComponent center = createCenterPanel();
    if (center != null) contentPanel.add(center, BorderLayout.CENTER);
    List<JButton> right = new ArrayList<>();
    for (Action action : createActions()) right.add(getOrCreateButton(action));
    contentPanel.add(createSouthPanel(List.of(), right, false), BorderLayout.SOUTH);
    Border border = createContentPaneBorder();
    if (border != null) contentPanel.setBorder(border);
    rootPane.getContentPane().add(contentPanel);
  }

  protected Action[] createActions() {
    return new Action[]{okAction, cancelAction};
  }

  protected JPanel createSouthPanel(List<? extends JButton> leftButtons, List<? extends JButton> rightButtons, boolean helpOnLeft) {
    JPanel panel = new JPanel(new BorderLayout());
    JPanel buttonsPanel = new JPanel();
    for (JButton button : leftButtons) buttonsPanel.add(button);
    for (JButton button : rightButtons) buttonsPanel.add(button);
    panel.add(buttonsPanel, BorderLayout.EAST);
    return panel;
  }

  protected Border createContentPaneBorder() {
    return createDefaultBorder();
  }

  public static Border createDefaultBorder() {
    return BorderFactory.createEmptyBorder(8, 12, 8, 12);
  }

  private JButton getOrCreateButton(Action action) {
    return buttons.computeIfAbsent(action, JButton::new);
  }

  protected JButton getButton(Action action) {
    return buttons.get(action);
  }

  public Action getOKAction() {
    return okAction;
  }

  public Action getCancelAction() {
    return cancelAction;
  }

  public void setOKButtonText(String text) {
    okAction.putValue(Action.NAME, text);
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setResizable(boolean resizable) {
    this.resizable = resizable;
  }

  public JRootPane getRootPane() {
    return rootPane;
  }

  public JComponent getContentPanel() {
    return contentPanel;
  }

  public void setSize(int width, int height) {
    rootPane.setPreferredSize(new java.awt.Dimension(width, height));
  }

  /** The dialog's window, made on first request (none can be made on a headless machine). */
  public java.awt.Window getWindow() {
    if (window == null) {
      javax.swing.JDialog dialog = new javax.swing.JDialog((java.awt.Frame) null, title);
      dialog.setContentPane(rootPane);
      dialog.setResizable(resizable);
      window = dialog;
    }
    return window;
  }

  public void show() {
    System.err.println("[dialog] " + title);
    doCancelAction();
  }

  public boolean showAndGet() {
    show();
    return isOK();
  }

  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void close(int exitCode) {
    if (disposed) return;
    this.exitCode = exitCode;
    disposed = true;
  }

  public void close(int exitCode, boolean isOk) {
    close(exitCode);
  }

  public int getExitCode() {
    return exitCode;
  }

  public boolean isOK() {
    return exitCode == OK_EXIT_CODE;
  }

  public boolean isDisposed() {
    return disposed;
  }

  public static DialogWrapper findInstanceFromFocus() {
    Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    JRootPane pane = focused == null ? null : SwingUtilities.getRootPane(focused);
    return pane == null ? null : (DialogWrapper)pane.getClientProperty(DialogWrapper.class);
  }

  private final class DialogAction extends AbstractAction {
    private final boolean ok;

    DialogAction(String name, boolean ok) {
      super(name);
      this.ok = ok;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      if (ok) doOKAction(); else doCancelAction();
    }
  }
}
