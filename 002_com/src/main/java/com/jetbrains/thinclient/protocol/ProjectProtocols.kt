package com.jetbrains.thinclient.protocol

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPaneBinding
import java.util.concurrent.ConcurrentHashMap

/** The protocol to the backend that serves each frontend project. */
object ProjectProtocols {
  private val protocols = ConcurrentHashMap<Project, IProtocol>()

  /** Binds [project] to [protocol] while [lifetime] lives, and shows the backend's project-view panes. */
  fun bind(lifetime: Lifetime, project: Project, protocol: IProtocol) {
    if (lifetime.onTerminationIfAlive { protocols.remove(project, protocol) }) protocols[project] = protocol
    ThinClientProjectViewPaneBinding.bindPanes(lifetime, project, protocol)
  }

  /** The protocols of the projects bound now. */
  fun protocols(): List<IProtocol> = protocols.values.toList()

  fun getProtocol(project: Project): IProtocol =
    protocols[project] ?: throw IllegalStateException("No protocol to the backend for $project")
}
