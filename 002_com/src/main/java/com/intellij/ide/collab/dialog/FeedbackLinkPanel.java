package com.intellij.ide.collab.dialog;

import com.intellij.ide.consent2.ActionRegistry;

import javax.swing.JPanel;

/** The feedback link row under the consent panel, over the session's consents. */
public final class FeedbackLinkPanel extends JPanel {
  private final long key;
  private final ActionRegistry registry;

  public FeedbackLinkPanel(long key, ActionRegistry registry) {
    this.key = key;
    this.registry = registry;
  }
}
