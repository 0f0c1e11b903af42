package com.jetbrains.ls.responses;

/** The licence server's answer about a ticket handed back. */
public class ReleaseTicketResponse extends AbstractFloatingResponse {
}
