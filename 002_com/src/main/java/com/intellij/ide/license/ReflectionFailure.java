package com.intellij.ide.license;

/** A reflective call of the activation failed. */
class ReflectionFailure extends Exception {
  ReflectionFailure(String message, Throwable cause) {
    super(message, cause);
  }
}
