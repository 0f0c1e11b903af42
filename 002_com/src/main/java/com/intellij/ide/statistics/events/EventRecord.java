package com.intellij.ide.statistics.events;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** The usage event the logger has started and not yet ended; it is ended through reflective handles. */
final class EventRecord {
  final FusEventLogger logger;
  final NamedKey name;
  final Action2 action;
  final String place;
  final FusInputEvent event;
  final long startKey;

  EventRecord(FusEventLogger logger, NamedKey name, Action2 action, String place, FusInputEvent event, long startKey) {
    this.logger = logger;
    this.name = name;
    this.action = action;
    this.place = place;
    this.event = event;
    this.startKey = startKey;
  }
}
