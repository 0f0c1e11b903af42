package com.intellij.ide.license.dialog;

/** The branch switch the options page reads: off. */
final class BuildFlags {
  private static int enabled;

  private BuildFlags() {
  }

  static int isEnabled() {
    return enabled;
  }

  static int activeFlag() {
    return enabled;
  }

  static int inactiveFlag() {
    return enabled;
  }
}
