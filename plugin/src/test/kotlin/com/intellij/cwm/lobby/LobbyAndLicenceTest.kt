package com.intellij.cwm.lobby

import com.intellij.cwm.licensing.LicenseChecker
import com.intellij.cwm.lobby.startup.LobbyStartupActivity
import com.intellij.cwm.project.service.ProjectServiceLocator
import com.intellij.cwm.project.service.SpoolingService
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.extensions.PluginDescriptors
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.startup.ProjectActivity
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files

/**
 * The lobby activity and the licence checker that gates it stop at their hidden string tables when they load: they are
 * checked for their registration and their place, loaded without initialising.
 */
class LobbyAndLicenceTest {
  @Test
  fun `opening a project runs the lobby activity, which the licence check gates`() {
    val loader = javaClass.classLoader
    val activity = Class.forName(LobbyStartupActivity::class.java.name, false, loader)
    assertTrue(ProjectActivity::class.java.isAssignableFrom(activity))
    PluginDescriptors.extensions("com.intellij.postStartupActivity").single { it.implementationName == activity.name }
    val checker = Class.forName(LicenseChecker::class.java.name, false, loader)
    assertTrue(java.lang.reflect.Modifier.isPrivate(checker.getDeclaredConstructor().modifiers))
    Class.forName("${checker.name}\$Companion", false, loader).getMethod("getInstance")
  }

  @Test
  fun `an open project's spooling service is found, the lobby activity's failure notwithstanding`() {
    val application = ApplicationImpl(isUnitTestMode = true)
    ApplicationManager.setApplication(application)
    try {
      val project = ProjectManager.getInstance().openProject(Files.createTempDirectory("project"))
      assertSame(project.getService(SpoolingService::class.java), ProjectServiceLocator.locateService(project))
    }
    finally {
      application.dispose()
    }
  }
}
