package com.intellij.ide.license;

import com.intellij.ide.collab.dialog.ActionDescriptor;

/** A licensed session's entry for a connection, with the links its dialogs offer. */
final class ConnectionEntry {
  private final CodeWithMeSession session;
  private final long key;
  private final ActionDescriptor descriptor;

  ConnectionEntry(CodeWithMeSession session, long key, ActionDescriptor descriptor) {
    this.session = session;
    this.key = key;
    this.descriptor = descriptor;
  }
}
