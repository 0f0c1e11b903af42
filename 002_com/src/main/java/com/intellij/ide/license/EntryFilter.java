package com.intellij.ide.license;

/** How a licensed session treats its product entries; its kinds are read through reflective handles. */
public class EntryFilter {
}
