package com.jetbrains.beans;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Supplier;

/** Keeps up to a number of reusable resources (XML document builders), made by a supplier when none is free. */
class ResourcePool<T> {
  private final int size;
  private final Supplier<T> supplier;
  private final Deque<T> free = new ArrayDeque<>();

  ResourcePool(int size, long key, Supplier<T> supplier) {
    this.size = size;
    this.supplier = supplier;
  }

  synchronized PooledResource<T> acquire(long key) {
    T resource = free.poll();
    return new PooledResource<>(this, resource != null ? resource : supplier.get());
  }

  synchronized void release(T resource) {
    if (free.size() < size) {
      free.push(resource);
    }
  }
}
