package com.intellij.ide.license;

/** The licence server refused the ticket request. */
class TicketRequestException extends TicketException {
  TicketRequestException(String message) {
    super(message);
  }
}
