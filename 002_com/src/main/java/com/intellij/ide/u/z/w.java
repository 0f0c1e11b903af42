package com.intellij.ide.u.z;

/** A plug-in descriptor the licensing builds for a backend plug-in; it is created through reflective handles. */
public class w {
}
