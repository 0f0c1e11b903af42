package com.intellij.ide.license;

/** The settings of a licence consent request (its variant); read through reflective handles. */
public class ConsentSettings {
}
