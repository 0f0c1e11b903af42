// Stand-in for the host platform's usage event with any fields: logging writes the event to the log (no usage statistics are sent here).
package com.intellij.internal.statistic.eventLog.events;

import com.intellij.openapi.diagnostic.Logger;
import java.util.List;

public class VarargEventId {
  private static final Logger LOG = Logger.getInstance(VarargEventId.class);
  private final String eventId;

  public VarargEventId(String eventId) {
    this.eventId = eventId;
  }

  public String getEventId() {
    return eventId;
  }

  public void log(List<?> pairs) {
    LOG.info("usage event " + eventId + " " + pairs);
  }
}
