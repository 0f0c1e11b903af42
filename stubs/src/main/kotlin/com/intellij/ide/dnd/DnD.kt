// Stand-in for the host platform's drag and drop: sources and targets registered on components, the dragged bean and the drag event.
package com.intellij.ide.dnd

import java.awt.Point
import java.util.Collections
import java.util.WeakHashMap
import javax.swing.JComponent

enum class DnDAction { ADD, COPY, MOVE, LINK }

/** What a drag carries from its start. */
class DnDDragStartBean(val attachedObject: Any)

/** One drag as sources and targets see it. */
open class DnDEvent(val action: DnDAction?, val attachedObject: Any?, val point: Point?) {
  var isDropPossible: Boolean = false
}

interface DnDSource {
  fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean
  fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean?
}

interface DnDTarget {
  /** Tells whether the drag can drop here now; sets the event's [DnDEvent.isDropPossible]. */
  fun update(event: DnDEvent): Boolean
  fun drop(event: DnDEvent)
}

/** Keeps the drag sources and drop targets of components. */
class DnDManager {
  private val sources = Collections.synchronizedMap(WeakHashMap<JComponent, DnDSource>())
  private val targets = Collections.synchronizedMap(WeakHashMap<JComponent, DnDTarget>())

  fun registerSource(source: DnDSource, component: JComponent) { sources[component] = source }

  fun registerTarget(target: DnDTarget, component: JComponent) { targets[component] = target }

  companion object {
    private val instance = DnDManager()

    @JvmStatic
    fun getInstance(): DnDManager = instance
  }
}
