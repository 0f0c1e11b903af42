package com.intellij.ide.license.dialog;

import java.awt.BorderLayout;
import javax.swing.JPanel;

/** A page of the licence dialog: it creates its content for its context when it is first shown. */
public abstract class BasePanel<T> extends StepView {
  protected final T context;
  private final long key;
  private boolean created;

  BasePanel(long key, T context) {
    setLayout(new BorderLayout());
    this.key = key;
    this.context = context;
  }

  /** A page with a title of its own. */
  protected BasePanel(T context, String title, long key) {
    this(key, context);
    setName(title);
  }

  protected abstract JPanel createContent(long key);

  /** Whether the dialog may pass this page by. */
  protected boolean isSkippable() {
    return false;
  }

  /** The choice the page selects first. */
  int getDefaultIndex(long key) {
    return 0;
  }

  @Override
  public void addNotify() {
    if (!created) {
      created = true;
      add(createContent(key), BorderLayout.CENTER);
    }
    super.addNotify();
  }
}
