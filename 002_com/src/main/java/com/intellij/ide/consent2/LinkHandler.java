package com.intellij.ide.consent2;

import com.intellij.ide.BrowserUtil;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens a link the consent panel's text activates in the browser. */
final class LinkHandler implements HyperlinkListener {
  private final ConsentPanel panel;
  private final JEditorPane contents;

  LinkHandler(ConsentPanel panel, JEditorPane contents) {
    this.panel = panel;
    this.contents = contents;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
      BrowserUtil.browse(e.getURL().toExternalForm());
    }
  }
}
