package com.intellij.ide.cipher.keys;

/**
 * The key seed of a string table: made from two longs (the owner is not used), it derives the seed of one
 * table from that table's own constant.
 */
public final class SeedProvider {
  private final long seed;

  private SeedProvider(long seed) {
    this.seed = seed;
  }

  public static SeedProvider create(long high, long low, Object owner) {
    return new SeedProvider(high ^ low);
  }

  public long derive(long value) {
    return seed ^ value;
  }
}
