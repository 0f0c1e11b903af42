// Stand-in for the JCEF API (the served API jar does not fit: its message router has no constructor a subclass can call).
package org.cef.callback;

public interface CefCallback {
  void Continue();
  void cancel();
}
