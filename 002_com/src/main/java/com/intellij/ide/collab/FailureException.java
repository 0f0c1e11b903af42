package com.intellij.ide.collab;

/** A session call failed; it is read through reflective handles. */
public class FailureException extends Exception {
}
