package com.jetbrains.ls.responses;

/** The licence server's answer about a prolonged ticket. */
public class ProlongTicketResponse extends AbstractFloatingResponse {
}
