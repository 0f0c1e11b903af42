package com.intellij.ide.license;

/** The licence activation's owner; the activation reads its parts through reflective handles. */
class BufferedHandler {
}
