package com.intellij.ide.u.V;

/** The branch switch the property matcher tests: x is off, T is on. */
final class MZ {
  private static boolean on;

  private MZ() {
  }

  static boolean x() {
    return on;
  }

  static boolean T() {
    return !on;
  }
}
