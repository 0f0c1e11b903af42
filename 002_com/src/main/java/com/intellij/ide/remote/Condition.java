package com.intellij.ide.remote;

/** A value that is either still being worked out or known. */
public interface Condition<T> {
  boolean isInProgress();

  T getValue();
}
