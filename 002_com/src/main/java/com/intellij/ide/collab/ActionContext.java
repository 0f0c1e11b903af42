package com.intellij.ide.collab;

/** The context the account actions run in; the account bridge hands it out once it is available. */
public final class ActionContext {
  private static int mode;

  /** The branch switch the consent panel reads: off. */
  public static int getMode() {
    return mode;
  }
}
