package com.intellij.ide.statistics;

/** The branch switch the usage logger reads: off. */
public final class ActionContext {
  private static int state;

  private ActionContext() {
  }

  public static int getState() {
    return state;
  }
}
