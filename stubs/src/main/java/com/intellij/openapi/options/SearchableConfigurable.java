// Stand-in for the host platform's searchable settings pages (Java, for the getter and property forms).
package com.intellij.openapi.options;

public interface SearchableConfigurable extends Configurable {
  String getId();
}
