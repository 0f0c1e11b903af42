package com.intellij.ide.collab.dialog;

import java.util.function.Consumer;

/** A result handler with its error handler; both are called through reflective handles. */
final class CallbackPair {
  final Consumer result;
  final Runnable onError;

  CallbackPair(Consumer result, Runnable onError) {
    this.result = result;
    this.onError = onError;
  }
}
