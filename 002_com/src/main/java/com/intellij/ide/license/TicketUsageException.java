package com.intellij.ide.license;

/** The licence may not be used here. */
class TicketUsageException extends TicketException {
  TicketUsageException(String message) {
    super(message);
  }
}
