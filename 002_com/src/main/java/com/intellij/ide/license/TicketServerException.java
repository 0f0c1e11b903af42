package com.intellij.ide.license;

/** The licence server could not be reached or failed. */
class TicketServerException extends TicketException {
  TicketServerException(String message) {
    super(message);
  }
}
