package com.intellij.ide.consent2;

/** Which card a panel shows: its own panel or the information block. It also holds the consent classes' branch
 * switches: all off (isDefault is the other side of isAlternate). */
public enum ClientState {
  Panel,
  InfoBlock;

  private static boolean alternate;
  private static boolean check;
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
    return check;
  }

  static boolean shouldSkip() {
    return skip;
  }
}
