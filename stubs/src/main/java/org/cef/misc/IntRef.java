// Stand-in for the JCEF API (the served API jar does not fit: its message router has no constructor a subclass can call).
package org.cef.misc;

public class IntRef {
  private int value;
  public IntRef() {}
  public IntRef(int value) { this.value = value; }
  public void set(int value) { this.value = value; }
  public int get() { return value; }
}
