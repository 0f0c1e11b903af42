// Stand-in for the host platform's select-in target: a view that can show a file's element.
package com.intellij.ide

interface SelectInTarget
