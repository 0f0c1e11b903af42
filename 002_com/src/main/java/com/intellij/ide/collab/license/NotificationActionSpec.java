package com.intellij.ide.collab.license;

/** A link a licence notification offers: its text and address; the notification's action is made from it through reflective handles. */
public final class NotificationActionSpec {
  private final String text;
  private final String url;

  public NotificationActionSpec(String text, String url) {
    this.text = text;
    this.url = url;
  }

  public String getText() {
    return text;
  }

  public String getUrl() {
    return url;
  }
}
