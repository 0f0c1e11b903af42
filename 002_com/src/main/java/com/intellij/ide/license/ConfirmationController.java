package com.intellij.ide.license;

import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.collab.dialog.ActionDescriptor;
import com.intellij.jba.event.ActionEvent2;

import java.util.List;

/**
 * The licence messages and confirmations a product shows: its dialogs' texts, the questions it asks and the errors it
 * reports. The char/int/short parameters carry the caller's key in three parts.
 */
public interface ConfirmationController {
  DialogResult createResult(char seedHigh, int seedMiddle, CacheKey key, short seedLow, boolean searchEntries, boolean option);

  boolean isAccepted(CacheKey key, boolean searchEntries, long seed, boolean option);

  void update(CacheKey key, boolean searchEntries, char seedHigh, int seedMiddle, short seedLow, boolean option);

  void release(CacheKey key, long seed);

  void bind(char seedHigh, CacheKey key, AssetException failure, int seedMiddle, short seedLow);

  List collectActions(char seedHigh, CacheKey key, ActionEvent2 event, int seedMiddle, short seedLow);

  String getTitle(CacheKey key, char seedHigh, boolean option, int seedMiddle, short seedLow);

  String getMessage(CacheKey key, char seedHigh, int seedMiddle, short seedLow, boolean searchEntries);

  String getDescription(CacheKey key, long seed, boolean searchEntries);

  String getLabel(char seedHigh, CacheKey key, int seedMiddle, boolean option, short seedLow);

  String getHint(long seed, CacheKey key, boolean option);

  ActionDescriptor getDefaultAction(long seed);

  String getTitleText(CacheKey key, long seed);

  String getMessageText(CacheKey key, long seed);

  String getButtonText(char seedHigh, int seedMiddle, short seedLow, CacheKey key);

  String getText(CacheKey key, String text, long seed);

  String getDefaultText(String text, long seed);
}
