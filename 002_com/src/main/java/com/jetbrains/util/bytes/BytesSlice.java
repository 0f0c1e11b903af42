package com.jetbrains.util.bytes;

/** Encoded bytes kept as given, made from another value's bytes. */
final class BytesSlice extends EncodedBytes {
  BytesSlice(long key, byte[] contents, boolean check) {
    super((char) (key >>> 48), (int) (key << 16 >>> 32), contents, check, (short) (key << 48 >>> 48));
  }
}
