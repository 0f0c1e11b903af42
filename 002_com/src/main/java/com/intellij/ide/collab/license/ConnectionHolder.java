package com.intellij.ide.collab.license;

import com.intellij.ide.collab.dialog.SessionEndpoint;
import com.intellij.ide.license.Mode;

import java.util.List;

/** A session connection to open or keep: its endpoint, mode and arguments; it is read through reflective handles. */
public final class ConnectionHolder {
  private final SessionEndpoint endpoint;
  private final Mode mode;
  private final long key;
  private final List arguments;

  public ConnectionHolder(SessionEndpoint endpoint, Mode mode, long key, List arguments) {
    this.endpoint = endpoint;
    this.mode = mode;
    this.key = key;
    this.arguments = arguments;
  }

  public ConnectionHolder(long key, SessionEndpoint endpoint) {
    this(endpoint, null, key, null);
  }
}
