// Stand-in for the host platform's extended application manager: whether this is an integration-test run (the `idea.is.integration.test` setting).
package com.intellij.openapi.application.ex

object ApplicationManagerEx {
  @JvmStatic
  fun isInIntegrationTest(): Boolean = System.getProperty("idea.is.integration.test").toBoolean()
}
