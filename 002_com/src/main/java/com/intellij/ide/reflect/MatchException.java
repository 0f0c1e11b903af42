package com.intellij.ide.reflect;

/** Thrown when a switch meets a value none of its cases names. */
final class MatchException extends RuntimeException {
  MatchException(String message, Throwable cause) {
    super(message, cause);
  }
}
