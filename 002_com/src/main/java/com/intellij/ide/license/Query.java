package com.intellij.ide.license;

/** A query for the user's licence records; its result is read through reflective handles. */
public final class Query {
}
