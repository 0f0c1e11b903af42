package com.intellij.ide.remote;

/** A subscription that ends when disposed. */
public interface Disposable2 {
  void dispose();
}
