package com.jetbrains.ls.responses;

/** The licence server's answer about a ticket asked for. */
public class ObtainTicketResponse extends AbstractFloatingResponse {
}
