package com.intellij.ide.collab.dialog;

/** The branch switches the plug-in list renderer reads (off) and sets after a row. */
final class RenderFlags {
  private static int flag;
  private static int secondary;

  private RenderFlags() {
  }

  static int get() {
    return flag;
  }

  static void set(int value) {
    flag = value;
  }

  static int getSecondary() {
    return secondary;
  }
}
