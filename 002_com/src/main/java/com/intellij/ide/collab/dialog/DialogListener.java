package com.intellij.ide.collab.dialog;

import com.intellij.ide.collab.CacheKey;
import com.intellij.jba.event.ActionEvent2;

/** Gives the texts the collaboration and licence dialogs show for an entry and its events. */
public interface DialogListener {
  String renderLabel(CacheKey notification, long key);

  String findName(CacheKey notification, long key);

  String lookupKey(long key, ActionEvent2 notification);

  String buildDescription(long key, ActionEvent2 notification);

  String formatRange(char keyHigh, int keyMiddle, ActionEvent2 notification, short keyLow);

  String getHint(long key, ActionEvent2 notification);

  String composeTooltip(long key, ActionEvent2 notification);

  String resolveFragments(ActionEvent2 notification, long key, CacheKey entry);
}
