package com.intellij.ide.remote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** A panel's configuration: values under keys, each with the listeners told when it changes. */
public class Config {
  /** The state the panel shows. */
  public static final String STATE = "state";

  private final Map<String, Object> values = new HashMap<>();
  private final Map<String, List<Consumer<Object>>> listeners = new HashMap<>();

  @SuppressWarnings("unchecked")
  public <T> void setOnUpdate(String key, Consumer<T> listener) {
    listeners.computeIfAbsent(key, k -> new ArrayList<>()).add((Consumer<Object>)listener);
    if (values.containsKey(key)) {
      listener.accept((T)values.get(key));
    }
  }

  public void update(String key, Object value) {
    values.put(key, value);
    for (Consumer<Object> listener : listeners.getOrDefault(key, List.of())) {
      listener.accept(value);
    }
  }
}
