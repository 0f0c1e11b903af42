package com.jetbrains.util.bytes;

/** A value whose methods take the caller's key. */
public interface Keyed {
}
