// Stand-in for the JCEF API (the served API jar does not fit: its message router has no constructor a subclass can call).
package org.cef.network;

import java.util.Map;

public class CefRequest {
  private final String url;
  private final String method;
  private final Map<String, String> headers;
  private final CefPostData postData;

  public CefRequest(String url, String method, Map<String, String> headers, CefPostData postData) {
    this.url = url;
    this.method = method;
    this.headers = headers;
    this.postData = postData;
  }

  public String getUrl() { return url; }
  public String getMethod() { return method; }
  public CefPostData getPostData() { return postData; }
  public void getHeaderMap(Map<String, String> headerMap) { headerMap.putAll(headers); }
}
