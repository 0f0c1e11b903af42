package com.intellij.cwm.project.service

import com.intellij.openapi.project.Project

/** A project's spooling service: the project-level service that [ProjectServiceLocator] finds. */
class SpoolingService(val project: Project)
