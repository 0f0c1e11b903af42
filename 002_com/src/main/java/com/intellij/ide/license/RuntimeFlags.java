package com.intellij.ide.license;

/** The branch switch the hardware ids test: checks are on, nothing is bypassed. */
final class RuntimeFlags {
  private static boolean bypassed;

  private RuntimeFlags() {
  }

  static boolean isBypassed() {
    return bypassed;
  }

  static boolean isEnabled() {
    return !bypassed;
  }
}
