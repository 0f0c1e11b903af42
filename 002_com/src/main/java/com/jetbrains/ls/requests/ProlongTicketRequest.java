package com.jetbrains.ls.requests;

/** Asks a licence server to prolong a ticket it gave. */
public class ProlongTicketRequest extends AbstractRequest {
  private final String ticketId;

  public ProlongTicketRequest(long generatedValue, String ticketId, String clientId, String derivedValue,
                              String firstInfo, String secondInfo, String thirdInfo) {
    super(generatedValue, clientId, derivedValue, firstInfo, secondInfo, thirdInfo);
    this.ticketId = ticketId;
  }
}
