// Stand-in for the generated UI-automation model: the controls a client draws for the host's Swing components (labels, texts, combo boxes, tree grids, layouts, borders, sizes).
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

enum class ControlVisibility { Visible, Hidden, Collapsed }

data class UIElementId(val id: String)

/** A control: its state, and the id the client and the host know it by. */
open class BeControl {
  val visible: Property<ControlVisibility> = Property(ControlVisibility.Visible)
  val enabled: Property<Boolean> = Property(true)
  val focusable: Property<Boolean> = Property(true)
  val tooltip: Property<String?> = Property(null)
  val controlId: Property<String> = Property("")
  val dataId: OptProperty<Any> = OptProperty()
  /** Shortcuts the control reacts to, by their key strokes. */
  val customShortcuts: ViewableList<BeCustomShortcut> = ViewableList()
  val doubleClick: com.jetbrains.rd.util.reactive.Signal<Unit> = com.jetbrains.rd.util.reactive.Signal()

  /** The controls inside this one. */
  open val children: List<BeControl> get() = emptyList()
}

class BeCustomShortcut(val keyStrokes: List<javax.swing.KeyStroke>, val consume: Boolean, val action: () -> Unit)

abstract class BeAbstractText : BeControl() {
  val shortcutIndex: Property<Int> = Property(-1)
}

class BeLabel(val isHtml: Boolean) : BeAbstractText() {
  val text: Property<String> = Property("")
}

class BeRichText : BeAbstractText() {
  val text: Property<RichText> = Property(RichText(""))
}

enum class ValidationStyle { InnerBorder, Border, None }

enum class ValidationStates { validationError, validationWarning, validationPassed }

data class ValidationResult(val state: ValidationStates, val message: String? = null)

open class BeControlWithValidationOnProperty : BeControl() {
  val validationResult: Property<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
}

class BeTextBox(initialText: String = "") : BeControlWithValidationOnProperty() {
  val text: Property<String> = Property(initialText)
  val validationStyle: Property<ValidationStyle>? = Property(ValidationStyle.Border)
}

class BeComboBox(items: List<BeControl>, selected: BeControl?) : BeControlWithValidationOnProperty() {
  val items: ViewableList<BeControl> = ViewableList(items.toMutableList())
  val selected: Property<BeControl?> = Property(selected)
  override val children: List<BeControl> get() = items.toList()
}

class BeEditorComboBox(val editor: BeControl) : BeControlWithValidationOnProperty() {
  val values: ViewableList<BeControl> = ViewableList()
  val validationStyle: Property<ValidationStyle> = Property(ValidationStyle.None)
  val selectedIndex: Property<Int> = Property(-1)
  override val children: List<BeControl> get() = listOf(editor) + values
}

enum class BeScrollSettings { NONE, AUTOSCROLL_TO_SELECTION }

class BeTreeGridLine(val content: BeControl, children: List<BeTreeGridLine> = emptyList()) : BeControl() {
  val isSelected: Property<Boolean> = Property(false)
  val lines: List<BeTreeGridLine> = children
  override val children: List<BeControl> get() = listOf(content) + lines
}

class BeTreeGridConfiguration {
  val autoScroll: Property<BeScrollSettings> = Property(BeScrollSettings.NONE)
}

class BeTreeGrid(val fakeRoot: BeTreeGridLineRoot) : BeControl() {
  val configuration = BeTreeGridConfiguration()
  override val children: List<BeControl> get() = fakeRoot.children
}

class BeTreeGridLineRoot(override val children: List<BeTreeGridLine>) : BeControl()

/** Controls laid out in rows. */
class BeGrid(val rows: List<BeControl>) : BeControl() {
  override val children: List<BeControl> get() = rows
}

/** A control with something around it: a border, a margin or size limits. */
class BeDecorated(val content: BeControl, val decoration: Any) : BeControl() {
  override val children: List<BeControl> get() = listOf(content)
}

data class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)

open class BeBorder
class BeEmptyBorder : BeBorder()
class BeTitledBorder(val title: String, val indent: Int, val margin: BeMargin) : BeBorder()

sealed class BeControlSize
object BeControlSizeDefault : BeControlSize()
data class BeControlSizeCustom(val width: Int, val height: Int) : BeControlSize()

enum class DialogResult { OK, CANCEL, CLOSE }

enum class BeFontStyle { REGULAR, BOLD, ITALIC, MONOSPACE }

enum class BeScrollbarPolicy { NONE, VERTICAL, HORIZONTAL, BOTH }

/** How a grid cell sizes its control: to the control's own size, or to all the room there is. */
enum class BeSizingType { Fit, Fill }

/** A control that the user clicks to run an action. */
open class BeButton(text: String) : BeControl() {
  val text: Property<String> = Property(text)
  val click: com.jetbrains.rd.util.reactive.Signal<Unit> = com.jetbrains.rd.util.reactive.Signal()
}

class BeLink(text: String) : BeButton(text)

class BeCheckbox(text: String, checked: Boolean) : BeControl() {
  val text: Property<String> = Property(text)
  val checked: Property<Boolean> = Property(checked)
}

class BeScrollablePanel(val content: BeControl, val scrollbarPolicy: BeScrollbarPolicy) : BeControl() {
  override val children: List<BeControl> get() = listOf(content)
}

class BeCollapsiblePanel(val content: BeControl, val title: String, expanded: Boolean) : BeControl() {
  val isExpanded: Property<Boolean> = Property(expanded)
  override val children: List<BeControl> get() = listOf(content)
}

/** One cell of a span grid: its control, how it sizes, how many columns it spans. */
class BeSpanGridCell(val content: BeControl, val horizontal: BeSizingType, val vertical: BeSizingType, val span: Int, val alignToBaseline: Boolean)

/** Controls in rows of cells, each cell spanning one or more columns. */
class BeSpanGrid(val cells: List<List<BeSpanGridCell>>) : BeControl() {
  override val children: List<BeControl> get() = cells.flatten().map { it.content }
}
