package com.intellij.ide.collab;

import com.intellij.DynamicBundle;

/** The collaboration dialogs' messages (`messages/CollabBundle`). */
public final class CollabBundle {
  private static final DynamicBundle BUNDLE = new DynamicBundle("messages.CollabBundle");

  private CollabBundle() {
  }

  public static String message(String key, long salt, Object... params) {
    return BUNDLE.getMessage(key, params);
  }
}
