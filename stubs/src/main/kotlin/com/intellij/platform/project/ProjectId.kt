// Stand-in for the host platform's project ids: a serializable id of a project, the same on both sides of a split session.
package com.intellij.platform.project

import com.intellij.openapi.project.Project

data class ProjectId(val value: String)

fun Project.projectId(): ProjectId = ProjectId(locationHash)
