package com.intellij.ide.collab.dialog;

/** A piece of a message text; the sharing options join the texts of their segments. */
public final class Segment {
  private final String text;

  public Segment(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
