package com.intellij.ide.consent2;

/** The consent panel's remote state handler; it is read and disposed through reflective handles. */
final class ReflectiveRemoteHandler {
}
