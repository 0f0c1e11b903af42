package com.intellij.ide.license;

import com.intellij.ide.collab.CacheKey;

/** Who a licensed session is for: the user's name and the host's licence entry. */
public final class SessionParams {
  private final String userName;
  private final CacheKey hostInfo;

  public SessionParams(String userName, CacheKey hostInfo) {
    this.userName = userName;
    this.hostInfo = hostInfo;
  }
}
