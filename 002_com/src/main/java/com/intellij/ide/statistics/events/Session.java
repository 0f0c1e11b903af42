package com.intellij.ide.statistics.events;

/** The usage session the logger has open; it is read through reflective handles. */
final class Session {
  final FusEventLogger logger;
  final long key;

  Session(FusEventLogger logger, long key) {
    this.logger = logger;
    this.key = key;
  }
}
