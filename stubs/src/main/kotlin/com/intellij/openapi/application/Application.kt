// Stand-in for the host platform's application: the root service container, the event-dispatch thread (Swing's) and a pooled executor.
package com.intellij.openapi.application

import com.intellij.openapi.Disposable
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.util.Computable
import com.intellij.openapi.util.UserDataHolder
import java.util.concurrent.Future

interface Application : ComponentManager, Disposable, UserDataHolder {
  val isHeadlessEnvironment: Boolean
  val isUnitTestMode: Boolean
  val isInternal: Boolean
  val isCommandLine: Boolean
  val isDispatchThread: Boolean
  val isReadAccessAllowed: Boolean
  val isWriteAccessAllowed: Boolean

  fun invokeLater(runnable: Runnable)
  fun invokeLater(runnable: Runnable, state: ModalityState)
  fun invokeAndWait(runnable: Runnable)
  fun invokeAndWait(runnable: Runnable, state: ModalityState)
  fun executeOnPooledThread(runnable: Runnable): Future<*>
  fun runReadAction(runnable: Runnable)
  fun <T> runReadAction(computable: Computable<T>): T
  fun runWriteAction(runnable: Runnable)
  fun <T> runWriteAction(computable: Computable<T>): T
  fun assertIsDispatchThread()
  fun getDefaultModalityState(): ModalityState = ModalityState.nonModal()
}

object ApplicationManager {
  private var application: Application? = null

  @JvmStatic
  fun getApplication(): Application = application ?: throw IllegalStateException("The application has not been started")

  @JvmStatic
  fun setApplication(instance: Application) {
    application = instance
  }
}

/** The modality a piece of UI work runs under; the stand-in has no modal dialogs of its own, so all states run alike. */
class ModalityState private constructor(private val name: String) {
  override fun toString(): String = name

  /** Whether work of [requestedModality] may run now: always, as no modal dialog is ever open here. */
  fun accepts(requestedModality: ModalityState): Boolean = true

  companion object {
    @JvmField val NON_MODAL = ModalityState("NON_MODAL")
    private val ANY = ModalityState("ANY")

    @JvmStatic fun any(): ModalityState = ANY
    @JvmStatic fun nonModal(): ModalityState = NON_MODAL
    @JvmStatic fun defaultModalityState(): ModalityState = NON_MODAL
    @JvmStatic fun current(): ModalityState = NON_MODAL
    @JvmStatic fun stateForComponent(component: java.awt.Component?): ModalityState = NON_MODAL
  }
}
