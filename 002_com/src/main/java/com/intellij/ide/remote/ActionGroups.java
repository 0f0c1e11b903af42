package com.intellij.ide.remote;

/** A channel of the event bus carrying values of one type. */
public final class ActionGroups<T> {
  private static ActionContext[] actions;

  public static ActionContext[] getActions() {
    return actions;
  }
}
