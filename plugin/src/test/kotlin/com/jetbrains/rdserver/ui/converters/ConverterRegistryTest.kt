package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.RemoteSessionFixture
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import javax.swing.JComboBox
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextField

class ConverterRegistryTest {
  private val fixture = RemoteSessionFixture()

  @Test
  fun `components without a converter become labels, text boxes and grids that follow the component while the lifetime lives`() {
    val label = JLabel("Name")
    val panel = JPanel().apply { add(label); add(JTextField("value")) }
    val lifetime = LifetimeDefinition()
    val grid = toBeModel(panel, TrackOptions(fixture.appSession), lifetime) as BeGrid
    assertEquals("Name", (grid.rows[0] as BeLabel).text.value)
    assertEquals("value", (grid.rows[1] as BeTextBox).text.value)

    label.isEnabled = false
    assertFalse(grid.rows[0].enabled.value)
    lifetime.terminate()
    label.isEnabled = true
    assertFalse(grid.rows[0].enabled.value)
  }

  @Test
  fun `a combo box goes to its registered converter, which stops at its hidden string table`() {
    assertThrows<LinkageError> { JComboBox(arrayOf("a", "b")).toBeModel(TrackOptions(fixture.appSession), LifetimeDefinition()) }
  }
}
