package com.intellij.ide.license.stats;

/** The kind of a licence failure that is logged; its values are read through reflective handles. */
public class ErrorKind {
}
