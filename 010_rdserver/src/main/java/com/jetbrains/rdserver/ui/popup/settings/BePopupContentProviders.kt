package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.Consumer
import com.intellij.util.Function
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

/** What a client's popup shows: the host component it starts from, and the control made of it. */
abstract class BePopupContentProvider(val initialContent: JComponent) {
  /** Run once the popup closes. */
  var finalRunnable: Runnable? = null

  /** Lets the content adjust the popup's settings. */
  open fun modifySettings(settings: BePopupSettings) {}

  open fun createContent(lifetime: Lifetime, session: ClientAppSession): BeControl =
    toBeModel(initialContent, TrackOptions(session, conversionContext = BeConversionContext.POPUP), lifetime)
}

/** The content of a chooser popup (a list, table or tree) with the chooser's callbacks and behaviour. */
class BeListPopupContentProvider<T>(component: JComponent) : BePopupContentProvider(component) {
  constructor(table: JTable) : this(table as JComponent)
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)

  var closeOnEnter: Boolean = true
  var itemChosenCallback: Consumer<in T>? = null; private set
  var itemsChosenCallback: Consumer<in Set<T>>? = null; private set
  var itemChosenRunnable: Runnable? = null; private set
  var itemSelectedCallback: Consumer<in T>? = null; private set
  var namerForFiltering: Function<in T, String>? = null; private set
  var filterAlwaysVisible: Boolean = false; private set
  var autoSelectIfEmpty: Boolean = false; private set
  var shouldScrollToPreselectedValue: Boolean = false; private set
  var autoselectOnMove: Boolean = false; private set
  var font: Font? = null; private set

  fun setItemChosenCallBack(callback: Consumer<in T>) { itemChosenCallback = callback }
  fun setItemsChosenCallBack(callback: Consumer<in Set<T>>) { itemsChosenCallback = callback }
  fun setItemChosenRunnable(runnable: Runnable) { itemChosenRunnable = runnable }
  fun setItemSelectedCallback(callback: Consumer<in T>?) { itemSelectedCallback = callback }
  fun setNamerForFiltering(namer: Function<in T, String>?) { namerForFiltering = namer }
  fun setFilterAlwaysVisible(state: Boolean) { filterAlwaysVisible = state }
  fun setAutoSelectIfEmpty(autoSelect: Boolean) { autoSelectIfEmpty = autoSelect }
  fun setShouldScrollToPreselectedValue(shouldScroll: Boolean) { shouldScrollToPreselectedValue = shouldScroll }
  fun setAutoselectOnMove(doAutoSelect: Boolean) { autoselectOnMove = doAutoSelect }
  fun setFont(font: Font?) { this.font = font }
}

/** The content of a popup sent as mirrored pixels (its size follows the popup's). */
class BeLuxPopupContentProvider(component: JComponent) : BePopupContentProvider(component)
