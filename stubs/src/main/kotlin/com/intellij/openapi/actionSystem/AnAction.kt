// Stand-in for the host platform's actions: an action with a presentation, the event it is performed with, and the manager of the actions that the descriptors register.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.PluginDescriptors
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap
import javax.swing.Icon

/** Key strokes that run an action. */
class ShortcutSet(val shortcuts: List<javax.swing.KeyStroke>)

object CommonShortcuts {
  @JvmField val ENTER = ShortcutSet(listOf(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0)))
  @JvmField val ESCAPE = ShortcutSet(listOf(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0)))

  @JvmStatic fun getMoveUp(): ShortcutSet = ShortcutSet(listOf(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_UP, 0)))
  @JvmStatic fun getMoveDown(): ShortcutSet = ShortcutSet(listOf(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_DOWN, 0)))
}

/** A toolbar of actions (a Swing component). */
interface ActionToolbar {
  val component: javax.swing.JComponent

  /** Updates the toolbar's actions (their presentations) later. */
  fun updateActionsAsync() {}

  companion object {
    @JvmField val DEFAULT_MINIMUM_BUTTON_SIZE = java.awt.Dimension(22, 22)

    /** The toolbar that holds [component], if any. */
    @JvmStatic
    fun findToolbarBy(component: java.awt.Component?): ActionToolbar? =
      generateSequence(component) { it.parent }.filterIsInstance<ActionToolbar>().firstOrNull()
  }
}

/** An action that has its own shortcut. */
interface ShortcutProvider {
  val shortcut: ShortcutSet?
}

fun interface DataContext {
  fun getData(dataId: String): Any?

  fun <T> getData(key: DataKey<T>): T? = key.getData(this)

  companion object {
    @JvmField
    val EMPTY_CONTEXT = DataContext { null }
  }
}

class DataKey<T>(val name: String) {
  @Suppress("UNCHECKED_CAST")
  fun getData(dataContext: DataContext): T? = dataContext.getData(name) as T?

  /** Whether [dataId] names this key. */
  fun `is`(dataId: String): Boolean = dataId == name

  companion object {
    @JvmStatic
    fun <T> create(name: String): DataKey<T> = DataKey(name)
  }
}

open class AnActionEvent(val dataContext: DataContext, val presentation: Presentation, val place: String,
                         val uiKind: ActionUiKind = ActionUiKind.NONE, val inputEvent: java.awt.event.InputEvent? = null) {
  val project: Project? get() = getData(CommonDataKeys.PROJECT)

  val actionManager: ActionManager get() = ActionManager.getInstance()

  fun <T> getData(key: DataKey<T>): T? = key.getData(dataContext)

  companion object {
    @JvmStatic
    fun createFromAnAction(action: AnAction, place: String, dataContext: DataContext): AnActionEvent =
      AnActionEvent(dataContext, action.templatePresentation.clone(), place)

    @JvmStatic
    fun createEvent(action: AnAction, dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind,
                    inputEvent: java.awt.event.InputEvent?): AnActionEvent =
      createEvent(dataContext, presentation ?: action.templatePresentation.clone(), place, uiKind, inputEvent)

    @JvmStatic
    fun createEvent(dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind,
                    inputEvent: java.awt.event.InputEvent?): AnActionEvent =
      AnActionEvent(dataContext, presentation ?: Presentation(), place, uiKind, inputEvent)
  }
}

object CommonDataKeys {
  @JvmField val PROJECT = DataKey.create<Project>("project")
  @JvmField val NAVIGATABLE_ARRAY = DataKey.create<Array<Any>>("Navigatable_array")
  @JvmField val VIRTUAL_FILE = DataKey.create<com.intellij.openapi.vfs.VirtualFile>("virtualFile")
  @JvmField val VIRTUAL_FILE_ARRAY = DataKey.create<Array<com.intellij.openapi.vfs.VirtualFile>>("virtualFileArray")
}

/** The thread an action's update runs on. */
enum class ActionUpdateThread { EDT, BGT }

abstract class AnAction(text: String? = null) {
  val templatePresentation = Presentation(text)

  open fun update(e: AnActionEvent) {}
  abstract fun actionPerformed(e: AnActionEvent)

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

  /** Runs this action when one of [shortcuts]' keys is pressed in [component], if its update leaves it enabled. */
  fun registerCustomShortcutSet(shortcuts: ShortcutSet, component: javax.swing.JComponent?) {
    component ?: return
    val key = Any()
    component.actionMap.put(key, object : javax.swing.AbstractAction() {
      override fun actionPerformed(event: java.awt.event.ActionEvent) {
        val e = AnActionEvent(com.intellij.ide.DataManager.getDataContext(component), templatePresentation.clone(), "keyboard shortcut")
        update(e)
        if (e.presentation.isEnabled) actionPerformed(e)
      }
    })
    for (keyStroke in shortcuts.shortcuts) component.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(keyStroke, key)
  }
}

abstract class ActionGroup(text: String? = null) : AnAction(text) {
  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>
  override fun actionPerformed(e: AnActionEvent) {}
}

/** An action that does nothing, standing for one that is not there. */
open class EmptyAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}
}

/** A separator between actions in a group. */
open class Separator(text: String? = null) : AnAction(text) {
  override fun actionPerformed(e: AnActionEvent) {}

  companion object {
    @JvmStatic
    fun getInstance(): Separator = instance
    private val instance = Separator()
  }
}

open class DefaultActionGroup(text: String? = null) : ActionGroup(text) {
  private val children = ArrayList<AnAction>()
  fun add(action: AnAction) { children += action }
  fun addAll(vararg actions: AnAction) { children += actions }
  fun removeAll() { children.clear() }
  override fun getChildren(e: AnActionEvent?): Array<AnAction> = children.toTypedArray()
}

/** Holds the actions of the descriptors by id, each created on first request. */
open class ActionManager {
  private val registered = ConcurrentHashMap<String, AnAction>()

  open fun getAction(id: String): AnAction? = registered[id] ?: PluginDescriptors.actions.firstOrNull { it["id"] == id }?.let { element ->
    val className = element["class"] ?: DefaultActionGroup::class.java.name
    val action = Class.forName(className, true, PluginDescriptors::class.java.classLoader).getDeclaredConstructor()
      .also { it.isAccessible = true }.newInstance() as AnAction
    element["text"]?.let { action.templatePresentation.text = it }
    registered.putIfAbsent(id, action) ?: action
  }

  open fun getId(action: AnAction): String? = registered.entries.firstOrNull { it.value === action }?.key

  open fun registerAction(id: String, action: AnAction) {
    registered[id] = action
  }

  open fun unregisterAction(id: String) {
    registered.remove(id)
  }

  /** Updates the action in the given context and performs it when it is enabled. */
  open fun tryToExecute(action: AnAction, dataContext: DataContext, place: String): Boolean {
    val event = AnActionEvent.createFromAnAction(action, place, dataContext)
    action.update(event)
    if (!event.presentation.isEnabled) return false
    action.actionPerformed(event)
    return true
  }

  companion object {
    @JvmStatic
    fun getInstance(): ActionManager = ApplicationManager.getApplication().getService(ActionManager::class.java)!!
  }
}
