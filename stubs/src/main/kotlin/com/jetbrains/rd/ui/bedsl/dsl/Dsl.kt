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

typealias VerticalGridBuilder = BeGridBuilder

/** Builds a grid row by row: a new row starts with [newRowChild], further cells join it with [existingRowChild]. */
class SpanGridBuilder {
  internal val rows = ArrayList<MutableList<com.jetbrains.ide.model.uiautomation.BeSpanGridCell>>()

  fun newRowChild(horizontal: com.jetbrains.ide.model.uiautomation.BeSizingType, vertical: com.jetbrains.ide.model.uiautomation.BeSizingType,
                  span: Int, alignToBaseline: Boolean, content: () -> BeControl) {
    rows += arrayListOf(com.jetbrains.ide.model.uiautomation.BeSpanGridCell(content(), horizontal, vertical, span, alignToBaseline))
  }

  fun existingRowChild(horizontal: com.jetbrains.ide.model.uiautomation.BeSizingType, span: Int, alignToBaseline: Boolean, content: () -> BeControl) {
    val row = rows.lastOrNull() ?: throw IllegalStateException("No row to add a cell to")
    row += com.jetbrains.ide.model.uiautomation.BeSpanGridCell(content(), horizontal, com.jetbrains.ide.model.uiautomation.BeSizingType.Fit, span, alignToBaseline)
  }
}

fun verticalGrid(id: String, build: SpanGridBuilder.() -> Unit): BeControl =
  com.jetbrains.ide.model.uiautomation.BeSpanGrid(SpanGridBuilder().apply(build).rows).apply { controlId.set(id) }

fun scrollablePanel(scrollbarPolicy: com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy, content: () -> BeControl): BeControl =
  com.jetbrains.ide.model.uiautomation.BeScrollablePanel(content(), scrollbarPolicy)

/** A label showing the property's value while [lifetime] lives. */
fun label(text: com.jetbrains.rd.util.reactive.IPropertyView<String>, lifetime: Lifetime): BeLabel =
  BeLabel(false).apply { text.advise(lifetime) { this.text.set(it) } }

/** A check box bound both ways to [checked] while [lifetime] lives. */
fun checkbox(text: String, checked: com.jetbrains.rd.util.reactive.IProperty<Boolean>, lifetime: Lifetime): com.jetbrains.ide.model.uiautomation.BeCheckbox =
  com.jetbrains.ide.model.uiautomation.BeCheckbox(text, checked.value).apply {
    checked.advise(lifetime) { this.checked.set(it) }
    this.checked.advise(lifetime) { checked.set(it) }
  }

/** A text box bound both ways to [text] while [lifetime] lives. */
fun textBox(text: com.jetbrains.rd.util.reactive.IProperty<String>, lifetime: Lifetime): com.jetbrains.ide.model.uiautomation.BeTextBox =
  com.jetbrains.ide.model.uiautomation.BeTextBox(text.value).apply {
    text.advise(lifetime) { this.text.set(it) }
    this.text.advise(lifetime) { text.set(it) }
  }

/** A combo box over [items] bound both ways to [selected]; each item is shown through [presentation]. */
fun <T> combobox(selected: com.jetbrains.rd.util.reactive.IProperty<T>, lifetime: Lifetime, items: List<T>, presentation: (T) -> BeControl): BeComboBox {
  val controls = items.map(presentation)
  val comboBox = BeComboBox(controls, controls.getOrNull(items.indexOf(selected.value)))
  selected.advise(lifetime) { comboBox.selected.set(controls.getOrNull(items.indexOf(it))) }
  comboBox.selected.advise(lifetime) { control -> controls.indexOf(control).takeIf { it >= 0 }?.let { selected.set(items[it]) } }
  return comboBox
}

/** Checks the text with [rule] on each change while [lifetime] lives and shows the result. */
fun <T : com.jetbrains.ide.model.uiautomation.BeTextBox> T.withValidationRule(
  lifetime: Lifetime, rule: (String) -> com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult,
): T {
  text.advise(lifetime) { rule(it).let { result -> validationResult.set(com.jetbrains.ide.model.uiautomation.ValidationResult(result.valid, result.message)) } }
  return this
}

fun BeControl.withMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): BeControl = withMargin(BeMargin(left, top, right, bottom))

fun BeControl.withMaxSize(maxWidth: Int): BeControl = BeDecorated(this, "max" to (maxWidth to -1))

fun BeControl.withMinSize(minWidth: Int): BeControl = BeDecorated(this, "min" to (minWidth to -1))

fun BeControl.withCustomTextStyle(style: com.jetbrains.ide.model.uiautomation.BeFontStyle): BeControl = BeDecorated(this, style)
