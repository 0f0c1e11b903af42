package com.intellij.ide.license;

/** Reads the descriptor of a record's encoded asset; it is handed to the asset through reflective handles. */
public final class Fetcher {
}
