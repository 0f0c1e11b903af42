package com.intellij.ide.u.V;

/**
 * The licensing handler of a client session ({@link Mr}, {@link M4}); its statics are the branch switch the property
 * matcher tests: x is off, T is on.
 */
public abstract class MZ {
  private static boolean on;

  MZ() {
  }

  static boolean x() {
    return on;
  }

  static boolean T() {
    return !on;
  }
}
