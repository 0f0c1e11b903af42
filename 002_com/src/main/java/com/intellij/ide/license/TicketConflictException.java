package com.intellij.ide.license;

/** The ticket is held elsewhere (the licence is in use). */
class TicketConflictException extends TicketException {
  TicketConflictException(String message) {
    super(message);
  }
}
