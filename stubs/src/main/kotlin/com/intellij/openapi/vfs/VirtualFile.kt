// Stand-in for the host platform's virtual files: a file by its path.
package com.intellij.openapi.vfs

import com.intellij.openapi.util.UserDataHolderBase
import java.nio.file.Path

open class VirtualFile(val path: String) : UserDataHolderBase() {
  val name: String get() = Path.of(path).fileName?.toString() ?: path
  val isDirectory: Boolean get() = java.nio.file.Files.isDirectory(Path.of(path))
  override fun equals(other: Any?): Boolean = other is VirtualFile && other.path == path
  override fun hashCode(): Int = path.hashCode()
  override fun toString(): String = path
}
