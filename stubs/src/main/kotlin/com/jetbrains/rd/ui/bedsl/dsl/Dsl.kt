// Stand-in for the maker's UI-model DSL: builders of labels, combo boxes and grids, and decorations of controls.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeDecorated
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.RichText
import com.jetbrains.rd.util.lifetime.Lifetime

fun label(text: String): BeLabel = BeLabel(false).apply { this.text.set(text) }

fun text(text: String): BeRichText = BeRichText().apply { this.text.set(RichText(text)) }

class BeGridBuilder {
  internal val rows = ArrayList<BeControl>()

  fun row(content: () -> BeControl) {
    rows += content()
  }
}

fun verticalGrid(build: BeGridBuilder.() -> Unit): BeGrid = BeGrid(BeGridBuilder().apply(build).rows)

/** A combo box over [items], showing each through [presentation]; [onSelected] hears the user's choice while [lifetime] lives. */
fun combobox(
  lifetime: Lifetime,
  items: List<BeControl>,
  selected: BeControl?,
  text: String,
  onSelected: (BeControl) -> Unit,
  presentation: (BeControl) -> BeControl,
): BeComboBox {
  val comboBox = BeComboBox(items.map(presentation), selected?.let(presentation))
  comboBox.selected.change.advise(lifetime) { it?.let(onSelected) }
  return comboBox
}

@JvmName("bordered")
fun withBorder(control: BeControl, border: BeBorder): BeControl = BeDecorated(control, border)

fun BeControl.withBorder(border: BeBorder): BeControl = BeDecorated(this, border)

fun BeControl.withMargin(margin: BeMargin): BeControl = BeDecorated(this, margin)

fun BeControl.withPreferredSize(width: Int, height: Int): BeControl = BeDecorated(this, "preferred" to (width to height))

fun BeControl.withMaxSize(width: Int, height: Int): BeControl = BeDecorated(this, "max" to (width to height))

fun BeControl.withMinSize(width: Int, height: Int): BeControl = BeDecorated(this, "min" to (width to height))
