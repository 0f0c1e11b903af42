package com.intellij.ide.license;

/** The kind of promotion a licence notification carries; its kinds and notification types are read through reflective handles. */
public final class NotificationPromo {
}
