// Stand-in for the JCEF API (the served API jar does not fit: its message router has no constructor a subclass can call).
package org.cef.browser;

import org.cef.handler.CefMessageRouterHandler;

public abstract class CefMessageRouter {
  /** The names of the JavaScript functions that send and cancel queries. */
  public static class CefMessageRouterConfig {
    public final String jsQueryFunction;
    public final String jsCancelFunction;

    public CefMessageRouterConfig(String jsQueryFunction, String jsCancelFunction) {
      this.jsQueryFunction = jsQueryFunction;
      this.jsCancelFunction = jsCancelFunction;
    }
  }

  private final CefMessageRouterConfig config;

  protected CefMessageRouter(CefMessageRouterConfig config) { this.config = config; }

  public CefMessageRouterConfig getMessageRouterConfig() { return config; }

  public abstract void dispose();
  public abstract boolean addHandler(CefMessageRouterHandler handler, boolean first);
  public abstract boolean removeHandler(CefMessageRouterHandler handler);
  public abstract void cancelPending(CefBrowser browser, CefMessageRouterHandler handler);
}
