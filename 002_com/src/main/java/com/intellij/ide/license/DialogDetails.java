package com.intellij.ide.license;

/** The details a dialog shows for a named entry. */
public final class DialogDetails {
  private final String name;
  private final long key;

  public DialogDetails(char keyHigh, int keyMiddle, String name, short keyLow) {
    this.name = name;
    this.key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
  }

  public String getName() {
    return name;
  }
}
