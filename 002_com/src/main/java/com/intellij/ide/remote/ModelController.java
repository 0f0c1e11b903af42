package com.intellij.ide.remote;

/** A page value that controls the sharing model; it is read through reflective handles. */
public interface ModelController {
}
