package com.intellij.licensing.support.util;

/** A licence client's request failed. */
public class ClientException extends RuntimeException {
  public ClientException(String message) {
    super(message);
  }
}
