package com.intellij.ide.remote;

/** The result the sharing options read their state from; it is read through reflective handles. */
public class ResultHolder {
}
