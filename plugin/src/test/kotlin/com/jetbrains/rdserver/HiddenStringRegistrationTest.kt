package com.jetbrains.rdserver

import com.intellij.openapi.extensions.PluginDescriptors
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.ValueSource

/** Classes that stop at their hidden string table when they load: loaded without initialising and found in the descriptor. */
class HiddenStringRegistrationTest {
  @ParameterizedTest
  @ValueSource(strings = [
    "com.jetbrains.rdserver.undo.BackendUndoSpy",
    "com.jetbrains.rdserver.ui.intentions.RemoteModCommandExecutor",
    "com.jetbrains.rdserver.filters.BackendConsoleFilterHost",
    "com.jetbrains.rdserver.ui.converters.JComboBoxConverter",
    "com.jetbrains.rdserver.lux.local.LuxBackendLocalBeControlBinder",
    "com.jetbrains.rdserver.ui.converters.custom.NewItemSimplePopupPanelConverter",
  ])
  fun `registered in the descriptor`(className: String) {
    Class.forName(className, false, javaClass.classLoader)
    val registered = PluginDescriptors.extensions.values.flatten().any { it.implementationName == className } ||
                     PluginDescriptors.actions.any { it["class"] == className }
    assertTrue(registered, "$className is not in plugin.xml")
  }
}
