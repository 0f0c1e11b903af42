package com.jetbrains.thinclient

import com.intellij.openapi.extensions.PluginDescriptors
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.ValueSource

/** Frontend classes that stop at their hidden string table when they load: loaded without initialising and found in the descriptor. */
class FrontendHiddenStringRegistrationTest {
  @ParameterizedTest
  @ValueSource(strings = [
    "com.jetbrains.thinclient.diagnostics.ThinClientLogProvider",
    "com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction",
    "com.jetbrains.thinclient.unattendedHost.ThinClientFontMetricsReporter",
    "com.jetbrains.thinclient.options.ThinClientRemoteSettingsConfigurable",
  ])
  fun `registered in the descriptor`(className: String) = assertRegistered(className)

  /** Created by the program (the link loop's tracker makes the session connector and the connection manager; the host label
   *  action makes the host label dropdown; the registered host settings page makes the host's pages; binding a project's
   *  protocol makes a project-view pane for each pane its backend offers, and the pane its drag source) or by no part. */
  @ParameterizedTest
  @ValueSource(strings = [
    "com.jetbrains.thinclient.link.ConnectionTrackerCollector",
    "com.jetbrains.thinclient.session.SessionConnector",
    "com.jetbrains.thinclient.connection.ConnectionManager",
    "com.jetbrains.thinclient.connection.ReconnectLoopKt",
    "com.jetbrains.thinclient.connection.SessionBootstrap",
    "com.jetbrains.thinclient.cef.FrontendCefResourceHandler",
    "com.jetbrains.thinclient.lux.service.AreaPainter",
    "com.intellij.platform.kernel.frontend.split.ClientCausalityRequestInterceptor",
    "com.jetbrains.thinclient.unattendedHost.controlCenter.ui.HostLabelDropdown",
    "com.jetbrains.thinclient.options.ThinClientRemoteConfigurable",
    "com.jetbrains.thinclient.projectView.ThinClientProjectViewPane",
    "com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource",
  ])
  fun `loaded without initialising`(className: String) {
    Class.forName(className, false, javaClass.classLoader)
  }

  private fun assertRegistered(className: String) {
    Class.forName(className, false, javaClass.classLoader)
    val registered = PluginDescriptors.extensions.values.flatten().any { it.implementationName == className } ||
                     PluginDescriptors.applicationServices.any { it.implementationName == className } ||
                     PluginDescriptors.projectServices.any { it.implementationName == className } ||
                     PluginDescriptors.actions.any { it["class"] == className }
    assertTrue(registered, "$className is not in plugin.xml")
  }
}
