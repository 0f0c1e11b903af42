package com.intellij.ide.collab.dialog.remote;

import javax.swing.Icon;

/** A help link a collaboration page shows: its title, icon and address. */
public final class LinkItem {
  final String title;
  final Icon icon;
  final String url;

  public LinkItem(String title, long key, Icon icon, String url) {
    this.title = title;
    this.icon = icon;
    this.url = url;
  }
}
