// Stand-in for the host platform's split-frontend process info: whether this frontend controls the host (the `frontend.is.controller` setting).
package com.intellij.platform.frontend.split

object FrontendProcessInfo {
  val isController: Boolean get() = System.getProperty("frontend.is.controller").toBoolean()
}
