// Stand-in for the host platform's launcher: starts the application, registers what the descriptors declare, and runs the application starter whose id is the first argument (premain, then start).
@file:JvmName("Main")
package com.intellij.idea

import com.intellij.diagnostic.LoadingState
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.extensions.PluginDescriptors
import kotlinx.coroutines.runBlocking
import kotlin.system.exitProcess

fun main(args: Array<String>) {
  if (args.isEmpty()) {
    System.err.println("Usage: Main <command id> [arguments]")
    exitProcess(2)
  }
  start(args.toList())
}

/** Does the host's part for a command: returns the starter it ran. */
fun start(args: List<String>, application: ApplicationImpl = ApplicationImpl()): ApplicationStarter {
  for (service in PluginDescriptors.applicationServices.filter { it["client"] == null }) {
    application.registerService(service["serviceInterface"] ?: service["serviceImplementation"]!!, service["serviceImplementation"]!!)
  }
  ApplicationManager.setApplication(application)
  LoadingState.setCurrentState(LoadingState.APP_READY)
  val starter = ApplicationStarter.findStarter(args[0]) ?: throw IllegalArgumentException("No application starter with id '${args[0]}'")
  starter.premain(args)
  when (starter) {
    is ModernApplicationStarter -> runBlocking { starter.start(args) }
    else -> starter.main(args)
  }
  return starter
}
