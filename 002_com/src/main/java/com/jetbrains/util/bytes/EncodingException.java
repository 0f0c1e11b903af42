package com.jetbrains.util.bytes;

import java.io.IOException;

/** Encoding a value failed. */
public class EncodingException extends IOException {
  EncodingException(String message, Throwable cause, long key) {
    super(message, cause);
  }
}
