package com.intellij.ide.license;

/** A licence activation request failed; the activation shows its message. */
class ActivationFailure extends Exception {
  ActivationFailure(String message) {
    super(message);
  }
}
