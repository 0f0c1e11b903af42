package com.intellij.ide.u.V;

/** A matcher of product properties fed name by name. */
interface ML {
  boolean u(String name, String value, long key);

  boolean S(long key, String name);

  boolean u(char keyHigh, String name, int keyMid, short keyLow);

  boolean z(String name, long key);

  boolean M(String name, long key);
}
