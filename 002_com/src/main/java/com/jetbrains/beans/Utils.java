package com.jetbrains.beans;

/** The branch switches that the HTML escaper reads: escaping goes through every character, unescaping takes the plain path. */
final class Utils {
  private static boolean escapeAll = true;
  private static boolean unescapeAll;

  static boolean escapeFlag() {
    return escapeAll;
  }

  static boolean unescapeFlag() {
    return unescapeAll;
  }
}
