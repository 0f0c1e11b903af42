package com.intellij.ide.license;

import java.util.List;

/** A licence notification read from its XML: its promotion kind, texts and links. */
public final class NotificationSpec {
  private final NotificationPromo promo;
  private final String body;
  private final String title;
  private final String primaryText;
  private final List actions;

  public NotificationSpec(NotificationPromo promo, String body, String title, String primaryText, List actions) {
    this.promo = promo;
    this.body = body;
    this.title = title;
    this.primaryText = primaryText;
    this.actions = actions;
  }

  public NotificationPromo getPromo() {
    return promo;
  }

  public String getBody() {
    return body;
  }

  public String getTitle() {
    return title;
  }

  public String getPrimaryText() {
    return primaryText;
  }

  public List getActions() {
    return actions;
  }
}
