package com.intellij.ide.statistics.events;

import java.util.ArrayList;
import java.util.List;

/** The fields of one usage event, added one by one (each add returns the data for the next). */
public final class EventData {
  private final List<Object> pairs = new ArrayList<>();

  public EventData add(Object field, Object value) {
    pairs.add(field);
    pairs.add(value);
    return this;
  }

  public List<Object> getPairs() {
    return pairs;
  }
}
