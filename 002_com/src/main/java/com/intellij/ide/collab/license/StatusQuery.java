package com.intellij.ide.collab.license;

/** The question put to an asset's status; it is read through reflective handles. */
public class StatusQuery {
}
