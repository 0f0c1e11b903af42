package com.intellij.license.common;

import java.util.Date;

/** A licensed record: its dates, state and tag, as the licence records answer them. */
public abstract class RecordBase {
  public abstract Date getCreatedDate(long key);

  public abstract boolean isEnabled(char c, int i, short s);

  public abstract boolean isEditable(long key);

  public abstract boolean isSelected(char c, int i, short s);

  public abstract boolean isLocked(char c, int i, short s);

  public abstract boolean isExpired(long key);

  public abstract String getTag(long key);
}
