package com.intellij.platform.split.connection

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.components.service
import com.intellij.openapi.extensions.PluginDescriptors
import com.intellij.platform.split.connection.controlCenterTab.ConnectionConfigInternalWidgetCustomizationSingleSide
import com.intellij.platform.split.connection.controlCenterTab.ConnectionConfigInternalWidgetModel
import com.intellij.platform.split.connection.controlCenterTab.ConnectionConfigInternalWidgetModelImpl
import com.intellij.platform.split.connection.controlCenterTab.ConnectionConfigInternalWidgetTabImpl
import com.intellij.platform.split.connection.controlCenterTab.ConnectionConfigurationWidgetInternalListener
import com.intellij.platform.split.connection.controlCenterTab.ConnectionConfigurationWidgetService
import com.intellij.platform.split.connection.registry.EntryRegistry
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * The connection tab and its model stop at their hidden string tables when they load (and so does the wire registry
 * the model creates): they are checked for their registration, loaded without initialising.
 */
class ConnectionLayerRegistrationTest {
  @Test
  fun `the connection tab is registered for the host, and its model keeps a wire registry`() {
    val loader = javaClass.classLoader
    val tab = Class.forName(ConnectionConfigInternalWidgetTabImpl::class.java.name, false, loader)
    val extension = PluginDescriptors.extensions("com.intellij.platform.split.connection.connectionConfigInternalWidgetTab").single()
    assertEquals(tab.name, extension.implementationName)
    assertTrue(ConnectionConfigInternalWidgetCustomizationSingleSide::class.java.isAssignableFrom(tab))

    val model = Class.forName(ConnectionConfigInternalWidgetModelImpl::class.java.name, false, loader)
    assertEquals(ConnectionConfigInternalWidgetModel::class.java, model.superclass)
    assertEquals(EntryRegistry::class.java, model.getMethod("getWireStorage").returnType)
  }

  @Test
  fun `switching the widget tells the listeners that the model subscribes`() {
    val application = ApplicationImpl(isUnitTestMode = true)
    ApplicationManager.setApplication(application)
    try {
      val declared = PluginDescriptors.applicationServices.single { it["serviceImplementation"] == ConnectionConfigurationWidgetService::class.java.name }
      application.registerService(declared["serviceImplementation"]!!, declared["serviceImplementation"]!!)
      val heard = ArrayList<Boolean>()
      application.messageBus.connect().subscribe(ConnectionConfigurationWidgetInternalListener.TOPIC, object : ConnectionConfigurationWidgetInternalListener {
        override fun onStateChanged(state: Boolean) {
          heard += state
        }
      })
      val widget = service<ConnectionConfigurationWidgetService>()
      widget.isEnabled = true
      widget.isEnabled = true
      widget.isEnabled = false
      assertEquals(listOf(true, false), heard)
    }
    finally {
      application.dispose()
    }
  }
}
