package com.jetbrains.beans;

import java.lang.reflect.Method;

/** One property of a message class for the XML mapper: its name, type, getter and setter. */
class DefaultResolver {
  private final String name;
  private final Class<?> type;
  private final Method getter;
  private final Method setter;

  DefaultResolver(String name, Class<?> type, Method getter, Method setter) {
    this.name = name;
    this.type = type;
    this.getter = getter;
    this.setter = setter;
  }
}
