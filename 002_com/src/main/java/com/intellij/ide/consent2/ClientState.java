package com.intellij.ide.consent2;

/** Which card a panel shows: its own panel or the information block. It also holds the consent classes' branch
 * switches: off (isDefault and shouldCheck are the other sides of isAlternate and shouldSkip). */
public enum ClientState {
  Panel,
  InfoBlock;

  private static boolean alternate;
  private static boolean skip;

  static boolean isAlternate() {
    return alternate;
  }

  static void setAlternate(boolean value) {
    alternate = value;
  }

  static boolean isDefault() {
    return !alternate;
  }

  static boolean shouldCheck() {
    return !skip;
  }

  static boolean shouldSkip() {
    return skip;
  }
}
