// Stand-in for the host platform's document: a text with line offsets (Java, for the getter and property forms).
package com.intellij.openapi.editor;

public interface Document extends com.intellij.openapi.util.UserDataHolder {
  CharSequence getCharsSequence();
  default String getText() { return getCharsSequence().toString(); }
  default int getTextLength() { return getCharsSequence().length(); }
  int getLineCount();
  int getLineStartOffset(int line);
  int getLineEndOffset(int line);
  int getLineNumber(int offset);
  boolean isWritable();
  void setReadOnly(boolean readOnly);
  void setText(CharSequence text);
}
