// Stand-in for the host platform's paths: the home, config, system and log directories, set by system properties or kept under the user's home.
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  private fun dir(property: String, default: String): Path =
    Path.of(System.getProperty(property) ?: Path.of(System.getProperty("user.home"), ".remotedev-host", default).toString())

  @JvmStatic fun getHomePath(): String = System.getProperty("idea.home.path") ?: Path.of("").toAbsolutePath().toString()
  @JvmStatic fun getConfigDir(): Path = dir("idea.config.path", "config")
  /** The config directory the IDE was started with (the same as [getConfigDir] here: no per-session config is made). */
  @JvmStatic fun getOriginalConfigDir(): Path = getConfigDir()
  @JvmStatic fun getConfigPath(): String = getConfigDir().toString()
  @JvmStatic fun getSystemDir(): Path = dir("idea.system.path", "system")
  @JvmStatic fun getSystemPath(): String = getSystemDir().toString()
  @JvmStatic fun getLogDir(): Path = dir("idea.log.path", "log")
  @JvmStatic fun getLogPath(): String = getLogDir().toString()
  @JvmStatic fun getPluginsDir(): Path = getConfigDir().resolve("plugins")
}
