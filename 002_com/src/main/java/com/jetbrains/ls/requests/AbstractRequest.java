package com.jetbrains.ls.requests;

import java.util.Map;

/** A request to a licence server: the values every request carries, set by the ticket client. */
public abstract class AbstractRequest {
  private long generatedValue;
  private String clientId;
  private String derivedValue;
  private String firstInfo;
  private String secondInfo;
  private String thirdInfo;
  private String buildNumber;
  private Map<?, ?> map;

  AbstractRequest() {
  }

  AbstractRequest(long generatedValue, String clientId, String derivedValue, String firstInfo, String secondInfo,
                  String thirdInfo) {
    this.generatedValue = generatedValue;
    this.clientId = clientId;
    this.derivedValue = derivedValue;
    this.firstInfo = firstInfo;
    this.secondInfo = secondInfo;
    this.thirdInfo = thirdInfo;
  }

  public void setBuildNumber(String buildNumber) {
    this.buildNumber = buildNumber;
  }
}
