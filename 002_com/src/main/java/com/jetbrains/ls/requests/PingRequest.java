package com.jetbrains.ls.requests;

/** Asks a licence server whether it answers; its values are set one by one. */
public class PingRequest extends AbstractRequest {
  public PingRequest() {
  }
}
