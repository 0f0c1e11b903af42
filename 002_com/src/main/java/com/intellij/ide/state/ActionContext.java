package com.intellij.ide.state;

/** The counter that the prime search's branches count on. */
public final class ActionContext {
  private static int value;

  public static int getValue() {
    return value;
  }

  public static void setValue(int newValue) {
    value = newValue;
  }
}
