// Stand-in for the host platform's data keys, data sinks and snapshots: a provider puts values (or lazy values) under keys; a snapshot reads them.
package com.intellij.openapi.actionSystem

import com.intellij.ide.IdeView
import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement

interface DataSink {
  operator fun <T : Any> set(key: DataKey<T>, data: T?)
  fun <T : Any> lazy(key: DataKey<T>, data: () -> T?)
  fun <T : Any> lazyNull(key: DataKey<T>)
}

interface DataSnapshot {
  operator fun <T : Any> get(key: DataKey<T>): T?
}

/** A sink that keeps what providers put, in order; a later value for a key replaces an earlier one. */
class MapDataSink : DataSink, DataSnapshot {
  private val values = LinkedHashMap<String, () -> Any?>()

  override fun <T : Any> set(key: DataKey<T>, data: T?) {
    values[key.name] = { data }
  }

  override fun <T : Any> lazy(key: DataKey<T>, data: () -> T?) {
    values[key.name] = data
  }

  override fun <T : Any> lazyNull(key: DataKey<T>) {
    values[key.name] = { null }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> get(key: DataKey<T>): T? = values[key.name]?.invoke() as T?

  fun has(key: DataKey<*>): Boolean = key.name in values
}

object LangDataKeys {
  @JvmField val IDE_VIEW = DataKey.create<IdeView>("IDEView")
  @JvmField val PSI_ELEMENT = DataKey.create<PsiElement>("psi.Element")
  @JvmField val PSI_ELEMENT_ARRAY = DataKey.create<Array<PsiElement>>("psi.Element.array")
  @JvmField val PASTE_TARGET_PSI_ELEMENT = DataKey.create<PsiElement>("psi.pasteTargetElement")
  @JvmField val MODULE_CONTEXT = DataKey.create<Module>("context.Module")
  @JvmField val MODULE_CONTEXT_ARRAY = DataKey.create<Array<Module>>("context.Module.Array")
}

object PlatformDataKeys {
  @JvmField val COPY_PROVIDER = DataKey.create<CopyProvider>("copyProvider")
  @JvmField val CUT_PROVIDER = DataKey.create<CutProvider>("cutProvider")
  @JvmField val PASTE_PROVIDER = DataKey.create<PasteProvider>("pasteProvider")
  @JvmField val DELETE_ELEMENT_PROVIDER = DataKey.create<DeleteProvider>("deleteElementProvider")
  @JvmField val VIRTUAL_FILE_ARRAY = DataKey.create<Array<VirtualFile>>("virtualFileArray")
}

object PlatformCoreDataKeys {
  @JvmField val SELECTED_ITEM = DataKey.create<Any>("selectedItem")
  @JvmField val SELECTED_ITEMS = DataKey.create<Array<out Any>>("selectedItems")
  @JvmField val MODULE = DataKey.create<Module>("module")
  @JvmField val CONTEXT_COMPONENT = DataKey.create<java.awt.Component>("contextComponent")
}
