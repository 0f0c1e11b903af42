package com.intellij.ide.license;

/** A licence record or its asset could not be obtained; the cause, when there is one, tells why. */
public class AssetException extends Exception {
  public AssetException(String message, Throwable cause) {
    super(message, cause);
  }
}
