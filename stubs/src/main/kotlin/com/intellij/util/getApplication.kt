// Stand-in for the host platform's `getApplication()` shortcut.
@file:JvmName("GetApplicationKt")
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

fun getApplication(): Application = ApplicationManager.getApplication()
