package com.intellij.ide.u.M;

/** A licensing mode read from the settings; it is compared through reflective handles. */
public class N {
}
