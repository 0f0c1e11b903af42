package com.intellij.cwm.plugin.options

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URL

/** Which lobby server sessions go through. */
sealed class LobbyServerConfiguration {
  object Loading : LobbyServerConfiguration()
  object Disabled : LobbyServerConfiguration()
  class Enterprise(val url: LobbyUrl) : LobbyServerConfiguration()
  class Public(val url: LobbyUrl) : LobbyServerConfiguration()
}

/** A lobby server's address, and whether the user may change it. */
data class LobbyUrl(val serverURL: URL, val isEditable: Boolean)

/**
 * The application's lobby settings (an application service): the public lobby at the `cwm.lobby.url` setting (this
 * machine when unset), which the user may change.
 */
class CodeWithMeSystemSettings {
  private val config = MutableStateFlow<LobbyServerConfiguration>(LobbyServerConfiguration.Public(LobbyUrl(DEFAULT_LOBBY_URL, true)))

  val currentConfig: StateFlow<LobbyServerConfiguration> get() = config

  fun setLobbyUrlToPropertiesComponent(url: URL) {
    System.setProperty(LOBBY_URL_SETTING, url.toString())
    config.value = LobbyServerConfiguration.Public(LobbyUrl(url, true))
  }

  companion object {
    private const val LOBBY_URL_SETTING = "cwm.lobby.url"
    val DEFAULT_LOBBY_URL: URL = URL(System.getProperty(LOBBY_URL_SETTING) ?: "http://localhost:8080/")
  }
}
