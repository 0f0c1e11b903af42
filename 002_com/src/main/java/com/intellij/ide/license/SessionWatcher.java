package com.intellij.ide.license;

import com.intellij.ide.collab.CacheKey;

import java.io.File;

/** Watches the host a licensed session runs for: its licence entry, timeout, user, join link and log file. */
final class SessionWatcher implements RouterSession {
  private final CodeWithMeSession session;
  private final CacheKey hostInfo;
  private final int timeoutSeconds;
  private final String timeout;
  private final String joinLink;
  private final CodeWithMeSession owner;
  private final long key;
  private final File logFile;

  SessionWatcher(CodeWithMeSession session, CacheKey hostInfo, int timeoutSeconds, String timeout, String joinLink,
                 CodeWithMeSession owner, long key, File logFile) {
    this.session = session;
    this.hostInfo = hostInfo;
    this.timeoutSeconds = timeoutSeconds;
    this.timeout = timeout;
    this.joinLink = joinLink;
    this.owner = owner;
    this.key = key;
    this.logFile = logFile;
  }
}
