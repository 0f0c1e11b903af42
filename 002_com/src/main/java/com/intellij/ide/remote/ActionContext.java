package com.intellij.ide.remote;

/** An entry of the branch-switch table the event classes read. */
public final class ActionContext {
}
