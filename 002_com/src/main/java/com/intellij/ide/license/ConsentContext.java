package com.intellij.ide.license;

/** The licence side a consent request goes to; it makes the consent service through a reflective handle. */
public class ConsentContext {
}
