package com.jetbrains.util.bytes;

/** The branch switches that the encoded bytes read: checks stay on, comparison is strict. */
final class ControlFlags {
  private static boolean bypass;
  private static boolean strict = true;

  static boolean bypass() {
    return bypass;
  }

  static boolean strict() {
    return strict;
  }
}
