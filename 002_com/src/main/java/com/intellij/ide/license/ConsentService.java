package com.intellij.ide.license;

/** Sends a licence consent request and waits for its result; called through reflective handles. */
public class ConsentService {
}
