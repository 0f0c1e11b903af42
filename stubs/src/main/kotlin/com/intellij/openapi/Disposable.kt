// Stand-in for the host platform's disposables: a parent disposes its registered children first, each once.
package com.intellij.openapi

fun interface Disposable {
  fun dispose()
}
