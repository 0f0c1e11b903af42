package com.jetbrains.ls.requests;

/** Hands a ticket back to the licence server that gave it. */
public class ReleaseTicketRequest extends AbstractRequest {
  private final String ticketId;

  public ReleaseTicketRequest(long generatedValue, String clientId, String ticketId, String derivedValue,
                              String firstInfo, String secondInfo, String thirdInfo) {
    super(generatedValue, clientId, derivedValue, firstInfo, secondInfo, thirdInfo);
    this.ticketId = ticketId;
  }
}
