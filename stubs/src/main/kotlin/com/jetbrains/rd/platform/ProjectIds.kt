// Stand-in for the maker's project ids: a project's id in the protocol, kept on the project once made.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.RdProjectId

private val PROJECT_ID: Key<RdProjectId> = Key.create("rd.project.id")

fun Project.getOrCreateRdProjectId(): RdProjectId =
  synchronized(this) { getUserData(PROJECT_ID) ?: RdProjectId(locationHash).also { putUserData(PROJECT_ID, it) } }

fun Project.getRdProjectId(): RdProjectId? = getUserData(PROJECT_ID)

@get:JvmName("rdProjectIdOf")
val Project.rdProjectId: RdProjectId get() = getOrCreateRdProjectId()

/** The open project with this id, if any. */
fun RdProjectId.toProject(): Project? =
  com.intellij.openapi.project.ProjectManager.getInstance().openProjects.firstOrNull { it.getRdProjectId() == this }
