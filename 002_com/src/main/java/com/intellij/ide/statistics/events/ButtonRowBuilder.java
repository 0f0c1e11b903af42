package com.intellij.ide.statistics.events;

/** The branch switch and counter the usage logger reads: the flag is off and the counter starts at zero. */
final class ButtonRowBuilder {
  private static int flag;
  private static int counter;

  private ButtonRowBuilder() {
  }

  static int getFlag() {
    return flag;
  }

  static int getCounter() {
    return counter;
  }

  static void setCounter(int value) {
    counter = value;
  }
}
