package com.intellij.ide.consent2;

import java.util.concurrent.CompletableFuture;

/** Completes a consent request's future; registered on its consents through a reflective handle. */
final class ResultCallback {
  private final CompletableFuture future;
  private final long key;

  ResultCallback(CompletableFuture future, long key) {
    this.future = future;
    this.key = key;
  }
}
