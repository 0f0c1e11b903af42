package com.jetbrains.beans;

import java.util.HashMap;
import java.util.Map;

/** Entity names kept in two maps; an unknown name or character has none (null, -1). */
class DefaultEscapePolicy implements EscapePolicy {
  private final Map<String, Integer> values = new HashMap<>();
  private final Map<Integer, String> names = new HashMap<>();

  @Override
  public void add(String name, int value) {
    values.put(name, value);
    names.put(value, name);
  }

  @Override
  public String name(int value) {
    return names.get(value);
  }

  @Override
  public int value(String name) {
    Integer value = values.get(name);
    return value == null ? -1 : value;
  }
}
