package com.intellij.ide.license.model;

import com.intellij.ide.license.ui.SessionInfo;

import java.util.List;

/** A request a licence client session submits: the session's information, the mode and the extra entries. */
public final class SessionRequest {
  private final SessionInfo info;
  private final RequestMode mode;
  private final List extras;

  public SessionRequest(SessionInfo info, RequestMode mode, long key, List extras) {
    this.info = info;
    this.mode = mode;
    this.extras = extras;
  }
}
