package com.intellij.ide.license.flow.remote;

import com.intellij.ide.remote.ItemInfo;

/** The item the choice page shows as its header, with the application's logo. */
public interface HeaderItemInfo extends ItemInfo {
}
