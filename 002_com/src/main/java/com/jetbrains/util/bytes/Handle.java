package com.jetbrains.util.bytes;

/** The lookup entry of a class. */
public interface Handle {
}
