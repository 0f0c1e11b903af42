// Stand-in for the host platform's settings pages that name their project (Java, for the getter and property forms).
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.project.Project;

public interface ConfigurableProjectProvider {
  Project getProject();
}
