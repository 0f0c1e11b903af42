package com.intellij.ide.remote;

/** A choice the licence dialog offers as a button; its kind decides what the button does. */
public interface ActionItem {
}
