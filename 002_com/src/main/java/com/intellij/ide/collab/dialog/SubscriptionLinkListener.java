package com.intellij.ide.collab.dialog;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** The link in the subscription panel's agreement line: it shows or hides the tips text below it. */
final class SubscriptionLinkListener implements HyperlinkListener {
  private final SubscriptionTipsPanel panel;
  private final AtomicBoolean expanded;
  private final JEditorPane tipsPane;

  SubscriptionLinkListener(SubscriptionTipsPanel panel, AtomicBoolean expanded, JEditorPane tipsPane) {
    this.panel = panel;
    this.expanded = expanded;
    this.tipsPane = tipsPane;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      expanded.set(!expanded.get());
      tipsPane.setVisible(expanded.get());
      panel.revalidate();
      panel.repaint();
    }
  }
}
