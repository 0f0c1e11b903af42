package com.intellij.ide.license;

/**
 * The branch switch the licence records and cached licence entries test: the primary mode is off, so the secondary mode
 * is on, refreshes are enabled and access checks don't stop at the first answer.
 */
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

  static boolean enabled() {
    return !primary;
  }

  static boolean shortCircuit() {
    return primary;
  }
}
