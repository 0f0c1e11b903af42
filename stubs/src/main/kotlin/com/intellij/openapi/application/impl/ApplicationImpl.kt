// Stand-in for the host platform's application implementation: services from the descriptors, Swing's event thread as the EDT, a cached pool for background work.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.util.Computable
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.serviceContainer.ComponentManagerImpl
import java.awt.EventQueue
import java.awt.GraphicsEnvironment
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

open class ApplicationImpl(override val isUnitTestMode: Boolean = false) : ComponentManagerImpl(null), Application, UserDataHolder by UserDataHolderBase() {
  private val pool: ExecutorService = Executors.newCachedThreadPool { Thread(it, "ApplicationImpl pooled thread").apply { isDaemon = true } }
  private val lock = ReentrantReadWriteLock()

  init {
    // The host's own services
    registerService("com.intellij.openapi.project.ProjectManager", "com.intellij.openapi.project.ProjectManager")
    registerService("com.intellij.openapi.actionSystem.ActionManager", "com.intellij.openapi.actionSystem.ex.ActionManagerEx")
  }

  override val isHeadlessEnvironment: Boolean get() = GraphicsEnvironment.isHeadless()
  override val isInternal: Boolean get() = java.lang.Boolean.getBoolean("idea.is.internal")
  override val isCommandLine: Boolean get() = isHeadlessEnvironment
  override val isDispatchThread: Boolean get() = EventQueue.isDispatchThread()
  override val isReadAccessAllowed: Boolean get() = isDispatchThread || lock.readHoldCount > 0 || lock.isWriteLockedByCurrentThread
  override val isWriteAccessAllowed: Boolean get() = lock.isWriteLockedByCurrentThread

  override fun invokeLater(runnable: Runnable) = EventQueue.invokeLater(runnable)
  override fun invokeLater(runnable: Runnable, state: ModalityState) = EventQueue.invokeLater(runnable)

  override fun invokeAndWait(runnable: Runnable) {
    if (EventQueue.isDispatchThread()) runnable.run() else EventQueue.invokeAndWait(runnable)
  }

  override fun invokeAndWait(runnable: Runnable, state: ModalityState) = invokeAndWait(runnable)

  override fun executeOnPooledThread(runnable: Runnable): Future<*> = pool.submit(runnable)

  override fun runReadAction(runnable: Runnable) = lock.read { runnable.run() }
  override fun <T> runReadAction(computable: Computable<T>): T = lock.read { computable.compute() }
  override fun runWriteAction(runnable: Runnable) = lock.write { runnable.run() }
  override fun <T> runWriteAction(computable: Computable<T>): T = lock.write { computable.compute() }

  override fun assertIsDispatchThread() {
    check(isDispatchThread) { "Access is allowed from the event dispatch thread only" }
  }

  override fun dispose() {
    super.dispose()
    pool.shutdownNow()
  }
}
