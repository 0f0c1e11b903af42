// Stand-in for the host platform's document implementation: a text with its line starts, which may be made read-only.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document
import com.intellij.openapi.util.UserDataHolderBase

open class DocumentImpl(text: CharSequence, private val acceptSlashR: Boolean = false) : UserDataHolderBase(), Document {
  private var chars: String = normalize(text)
  private var readOnly = false
  private var lineStarts = computeLineStarts(chars)

  private fun normalize(text: CharSequence): String = if (acceptSlashR) text.toString() else text.toString().replace("\r\n", "\n")

  private fun computeLineStarts(text: String): IntArray {
    val starts = arrayListOf(0)
    text.forEachIndexed { i, c -> if (c == '\n') starts += i + 1 }
    return starts.toIntArray()
  }

  constructor(text: CharSequence) : this(text, false)

  override fun getCharsSequence(): CharSequence = chars
  override fun getLineCount(): Int = if (chars.isEmpty()) 1 else lineStarts.size
  override fun getLineStartOffset(line: Int): Int = lineStarts[line]
  override fun getLineEndOffset(line: Int): Int =
    if (line + 1 < lineStarts.size) lineStarts[line + 1] - 1 else chars.length
  override fun getLineNumber(offset: Int): Int = lineStarts.indexOfLast { it <= offset }.coerceAtLeast(0)
  override fun isWritable(): Boolean = !readOnly
  override fun setReadOnly(readOnly: Boolean) {
    this.readOnly = readOnly
  }

  override fun setText(text: CharSequence) {
    check(!readOnly) { "The document is read-only" }
    chars = normalize(text)
    lineStarts = computeLineStarts(chars)
  }
}
