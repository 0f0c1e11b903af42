package com.jetbrains.util.bytes;

/** An encoded value: copies of itself in another form, and comparison with another value. */
public abstract class BaseValue {
  abstract BaseValue withFlags(char keyHigh, int keyMiddle, short keyLow);

  abstract BaseValue withSeed(long key);

  abstract boolean sameBytes(BaseValue other, long key);
}
