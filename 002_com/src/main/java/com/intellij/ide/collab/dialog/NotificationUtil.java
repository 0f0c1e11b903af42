package com.intellij.ide.collab.dialog;

/** The branch switches the collaboration dialog reads: both off. */
final class NotificationUtil {
  private static int state;
  private static int flag;

  private NotificationUtil() {
  }

  static int currentState() {
    return state;
  }

  static int currentFlag() {
    return flag;
  }
}
