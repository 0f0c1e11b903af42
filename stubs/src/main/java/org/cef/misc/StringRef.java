// Stand-in for the JCEF API (the served API jar does not fit: its message router has no constructor a subclass can call).
package org.cef.misc;

public class StringRef {
  private String value;
  public StringRef() {}
  public StringRef(String value) { this.value = value; }
  public void set(String value) { this.value = value; }
  public String get() { return value; }
}
