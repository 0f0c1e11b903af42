package com.intellij.ide.license;

/** Routes a licensed session's messages from the client it watches; it is read through reflective handles. */
final class MessageRouter {
  private final long key;
  private final CodeWithMeSession session;
  private final RouterSession watcher;

  MessageRouter(long key, CodeWithMeSession session, RouterSession watcher) {
    this.key = key;
    this.session = session;
    this.watcher = watcher;
  }
}
