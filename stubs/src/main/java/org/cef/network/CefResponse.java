// Stand-in for the JCEF API (the served API jar does not fit: its message router has no constructor a subclass can call).
package org.cef.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class CefResponse {
  private final Map<String, String> headers = new LinkedHashMap<>();
  private int status;
  private String mimeType;

  private String statusText;
  private org.cef.handler.CefLoadHandler.ErrorCode error = org.cef.handler.CefLoadHandler.ErrorCode.ERR_NONE;
  public int getStatus() { return status; }
  public String getStatusText() { return statusText; }
  public void setStatusText(String statusText) { this.statusText = statusText; }
  public org.cef.handler.CefLoadHandler.ErrorCode getError() { return error; }
  public void setError(org.cef.handler.CefLoadHandler.ErrorCode error) { this.error = error; }
  public void setHeaderMap(Map<String, String> headerMap) { headers.clear(); headers.putAll(headerMap); }
  public void getHeaderMap(Map<String, String> headerMap) { headerMap.putAll(headers); }
  public void setStatus(int status) { this.status = status; }
  public String getMimeType() { return mimeType; }
  public void setMimeType(String mimeType) { this.mimeType = mimeType; }
  public String getHeaderByName(String name) { return headers.get(name); }

  public void setHeaderByName(String name, String value, boolean overwrite) {
    if (overwrite || !headers.containsKey(name)) headers.put(name, value);
  }
}
