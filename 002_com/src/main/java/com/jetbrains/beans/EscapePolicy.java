package com.jetbrains.beans;

/** The entity names of an HTML escaper: name to character and back. */
interface EscapePolicy {
  void add(String name, int value);

  String name(int value);

  int value(String name);
}
