package com.intellij.ide.license.dialog;

import com.intellij.ide.collab.dialog.SessionContext;
import com.intellij.ide.collab.CacheKey;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/** The list of licences the agreement page offers for a session. */
final class LicenseList extends JList<CacheKey> {
  final SessionContext session;
  private boolean expandableItems;

  LicenseList(long key, DefaultListModel<CacheKey> model, SessionContext session) {
    super(model);
    this.session = session;
  }

  void setExpandableItemsEnabled(boolean enabled) {
    expandableItems = enabled;
  }
}
