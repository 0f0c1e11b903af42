package com.intellij.ide.remote;

/** An item the licence dialog's choice page lists; its kind decides its text. */
public interface ItemInfo {
}
