package com.jetbrains.util.bytes;

/** Encoded bytes kept as given (the first byte holds the number of unused bits of the last). */
final class BytesView extends EncodedBytes {
  BytesView(byte[] contents, long key, boolean check) {
    super((char) (key >>> 48), (int) (key << 16 >>> 32), contents, check, (short) (key << 48 >>> 48));
  }
}
