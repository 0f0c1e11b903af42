package com.intellij.ide.context;

/** The state that the certificate validator's branches read: 0, the plain path. */
public final class ActionContext {
  private static int state;

  public static int currentState() {
    return state;
  }
}
