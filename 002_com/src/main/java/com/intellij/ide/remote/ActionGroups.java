package com.intellij.ide.remote;

/** A channel of the event bus carrying values of one type. */
public final class ActionGroups<T> {
  private static ActionContext[] actions;
  private static com.intellij.ide.collab.ActionContext[] contexts;

  public static ActionContext[] getActions() {
    return actions;
  }

  public static com.intellij.ide.collab.ActionContext[] activeContexts() {
    return contexts;
  }
}
