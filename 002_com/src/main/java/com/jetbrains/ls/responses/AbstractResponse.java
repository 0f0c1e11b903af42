package com.jetbrains.ls.responses;

/** A licence server's answer: its outcome and its message (the only text field, which the XML mapper falls back to). */
public abstract class AbstractResponse {
  private ResponseCode responseCode;
  private String message;

  public ResponseCode getResponseCode() {
    return responseCode;
  }
}
