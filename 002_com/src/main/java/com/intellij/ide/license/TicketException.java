package com.intellij.ide.license;

/** A licence-server ticket could not be had; the activation reports it. */
class TicketException extends Exception {
  TicketException(String message) {
    super(message);
  }
}
