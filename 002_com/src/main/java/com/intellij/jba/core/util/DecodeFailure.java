package com.intellij.jba.core.util;

/** A packed value could not be decoded. */
public class DecodeFailure extends Exception {
  public DecodeFailure(String message) {
    super(message);
  }
}
