package com.intellij.ide.license.data;

/** The details of a licence consent result; its text is read through a reflective handle. */
public class ResultDetails {
}
