package com.intellij.ide.license;

/** The answer to a licence consent request; its details are read through reflective handles. */
public class ConsentResult {
}
