package com.intellij.ide.collab.dialog;

/** The links and texts a product's licence dialogs offer; its values are set through reflective handles. */
public class ActionDescriptor {
  private String primaryLink;
  private String secondaryLink;

  public String getPrimaryLink() {
    return primaryLink;
  }

  public String getSecondaryLink() {
    return secondaryLink;
  }
}
