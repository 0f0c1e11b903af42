package com.intellij.ide.remote;

/** A kind of item of the licence dialog's choice page; it is read through reflective handles. */
public interface SubItemInfo extends ItemInfo {
}
