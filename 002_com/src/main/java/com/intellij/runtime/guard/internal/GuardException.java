package com.intellij.runtime.guard.internal;

/** A guarded step of a check failed. */
public class GuardException extends RuntimeException {
  public GuardException(String message) {
    super(message);
  }
}
