// Stand-in for the host platform's usage event with two fields: logging writes the event to the log (no usage statistics are sent here).
package com.intellij.internal.statistic.eventLog.events;

import com.intellij.openapi.diagnostic.Logger;

public class EventId2<T1, T2> {
  private static final Logger LOG = Logger.getInstance(EventId2.class);
  private final String eventId;

  public EventId2(String eventId) {
    this.eventId = eventId;
  }

  public String getEventId() {
    return eventId;
  }

  public void log(T1 value1, T2 value2) {
    LOG.info("usage event " + eventId + " [" + value1 + ", " + value2 + "]");
  }
}
