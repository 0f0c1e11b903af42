package com.intellij.cwm.project.service

import com.intellij.openapi.components.serviceNotFoundError
import com.intellij.openapi.project.Project

object ProjectServiceLocator {

    // Returns the project-level SpoolingService, failing when it is not registered.
    public fun locateService(project: Project): SpoolingService {
        return project.getService(SpoolingService::class.java)
            ?: throw serviceNotFoundError(project, SpoolingService::class.java)
    }
}
