package com.jetbrains.util.bytes;

/** A value that can be written as hexadecimal text. */
public interface Hexable {
  String toHexString(long key) throws IllegalAccessException;
}
