// Stand-in for the host platform's group of settings pages.
package com.intellij.openapi.options;

public interface ConfigurableGroup {
  String getDisplayName();
  Configurable[] getConfigurables();
}
