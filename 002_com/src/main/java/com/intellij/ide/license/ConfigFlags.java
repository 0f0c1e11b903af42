package com.intellij.ide.license;

/**
 * A provider of licence messages (its entries, its primary entry and its controller), and the branch switches the
 * licence sessions test: checks are on, nothing is bypassed, messages are formatted exactly.
 */
abstract class ConfigFlags {
  private static boolean bypassed;

  static boolean isBypassEnabled() {
    return bypassed;
  }

  static boolean skipChecks() {
    return bypassed;
  }

  static boolean checksEnabled() {
    return !bypassed;
  }

  static boolean isEnabled() {
    return !bypassed;
  }

  static boolean isExactFormat() {
    return !bypassed;
  }

  abstract Iterable<CacheEntry> getEntries(long seed);

  abstract CacheEntry getPrimaryEntry(long seed);

  abstract ConfirmationController getController(long seed);
}
