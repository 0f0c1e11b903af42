package com.intellij.ide.collab.dialog;

/** A session call failed because the session part it needs is missing. */
class DefaultResolver extends Exception {
}
