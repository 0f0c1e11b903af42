package com.jetbrains.ls.requests;

/** Asks a licence server for a floating ticket. */
public class ObtainTicketRequest extends AbstractRequest {
  private final int firstSetting;
  private final int secondSetting;
  private final boolean enabled;

  public ObtainTicketRequest(long generatedValue, String clientId, int firstSetting, int secondSetting, boolean enabled,
                             String derivedValue, String firstInfo, String secondInfo, String thirdInfo) {
    super(generatedValue, clientId, derivedValue, firstInfo, secondInfo, thirdInfo);
    this.firstSetting = firstSetting;
    this.secondSetting = secondSetting;
    this.enabled = enabled;
  }
}
