// Stand-in for the JCEF API (the served API jar does not fit: its message router has no constructor a subclass can call).
package org.cef.network;

public class CefPostData {
  private final byte[] bytes;
  public CefPostData(byte[] bytes) { this.bytes = bytes; }
  public byte[] getBytes() { return bytes; }
}
