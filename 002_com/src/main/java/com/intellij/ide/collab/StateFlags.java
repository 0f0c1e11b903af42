package com.intellij.ide.collab;

/** The branch switch the plug-in list renderer reads after a row: off. */
public final class StateFlags {
  private static int current;

  private StateFlags() {
  }

  public static int current() {
    return current;
  }
}
