// Stand-in for the host platform's settings pages with a marker text beside their name (Java, for the getter and property forms).
package com.intellij.openapi.options.newEditor;

public interface ConfigurableMarkerProvider {
  String getMarkerText();

  void setMarkerText(String text);
}
