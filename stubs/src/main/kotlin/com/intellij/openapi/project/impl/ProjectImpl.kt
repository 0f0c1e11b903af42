// Stand-in for the host platform's project implementation: project services from the descriptors, and the preloaded services and startup activities of opening.
package com.intellij.openapi.project.impl

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.extensions.PluginDescriptors
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.startup.StartupActivity
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.serviceContainer.ComponentManagerImpl
import kotlinx.coroutines.runBlocking
import java.nio.file.Path

class ProjectImpl(private val path: Path?) :
  ComponentManagerImpl(ApplicationManager.getApplication() as ComponentManagerImpl), Project {
  private val userData = UserDataHolderBase()

  init {
    for (service in PluginDescriptors.projectServices.filter { it["client"] == null }) {
      registerService(service["serviceInterface"] ?: service["serviceImplementation"]!!, service["serviceImplementation"]!!)
    }
  }

  override val name: String get() = path?.fileName?.toString() ?: "Default (Template) Project"
  override val basePath: String? get() = path?.toString()
  override val isDefault: Boolean get() = path == null
  override val isOpen: Boolean get() = !isDisposed()

  override fun <T> getUserData(key: Key<T>): T? = userData.getUserData(key)
  override fun <T> putUserData(key: Key<T>, value: T?) = userData.putUserData(key, value)

  /** Creates the project services marked `preload`, then runs the activities registered as `postStartupActivity`, `startupActivity` or `backgroundPostStartupActivity`. */
  fun runStartupActivities() {
    for (service in PluginDescriptors.projectServices.filter { it["client"] == null && it["preload"] == "true" }) {
      try {
        getService(Class.forName(service["serviceInterface"] ?: service["serviceImplementation"]!!, false, javaClass.classLoader))
      }
      catch (e: Throwable) {
        Logger.getInstance(ProjectImpl::class.java).error("Cannot create ${service["serviceImplementation"]}", e)
      }
    }
    for (ep in listOf("com.intellij.postStartupActivity", "com.intellij.startupActivity", "com.intellij.backgroundPostStartupActivity")) {
      for (element in PluginDescriptors.extensions(ep)) {
        try {
          when (val activity = ExtensionPointName.instanceOf(element)) {
            is ProjectActivity -> runBlocking { activity.execute(this@ProjectImpl) }
            is StartupActivity -> activity.runActivity(this)
          }
        }
        catch (e: Throwable) {
          Logger.getInstance(ProjectImpl::class.java).error("Startup activity ${element.implementationName} failed", e)
        }
      }
    }
  }

  override fun toString(): String = "Project($name)"
}
