package com.intellij.ide.license.model;

/** How a licence session request is made; its values are read through reflective handles. */
public class RequestMode {
}
