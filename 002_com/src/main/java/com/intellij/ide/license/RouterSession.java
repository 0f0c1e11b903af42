package com.intellij.ide.license;

/** A client a licensed session watches; it is read through reflective handles. */
public interface RouterSession {
}
