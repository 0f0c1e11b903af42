package com.intellij.ide.u.S.u;

import javax.swing.Icon;

/** A help link a licence page shows: its title, icon and address. */
final class W {
    final String title;
    final Icon icon;
    final String url;

    W(String title, long key, Icon icon, String url) {
        this.title = title;
        this.icon = icon;
        this.url = url;
    }
}
