package com.intellij.ide.license;

/** The branch switch the licence records test: the primary mode is off, so the secondary mode is on. */
final class FeatureFlags {
  private static boolean primary;

  private FeatureFlags() {
  }

  static boolean isPrimaryMode() {
    return primary;
  }

  static boolean isSecondaryMode() {
    return !primary;
  }
}
