package com.intellij.ide.collab;

/** Builds the address a collaboration page opens; it is read through reflective handles. */
public class UrlBuilder {
}
