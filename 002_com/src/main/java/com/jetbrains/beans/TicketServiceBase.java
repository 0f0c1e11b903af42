package com.jetbrains.beans;

/** The service whose messages the XML mapper writes; it picks the properties that go into a message. */
public abstract class TicketServiceBase {
}
