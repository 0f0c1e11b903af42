package com.jetbrains.beans;

/** The branch switch that the descriptor parser reads: off, so entries are parsed. */
final class ControlFlag {
  private static boolean set;

  static boolean isSet() {
    return set;
  }
}
