// Stand-in for the host platform's plug-in manager facade: the loaded plug-ins, from the plug-in manager stand-in.
package com.intellij.ide.plugins;

public final class PluginManager {
  private PluginManager() {
  }

  public static IdeaPluginDescriptor[] getPlugins() {
    return PluginManagerCore.getPlugins();
  }
}
