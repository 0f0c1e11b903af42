package com.jetbrains.beans;

/** A resource taken from a pool, handed back when released. */
class PooledResource<T> {
  private final ResourcePool<T> pool;
  private final T resource;

  PooledResource(ResourcePool<T> pool, T resource) {
    this.pool = pool;
    this.resource = resource;
  }

  T get(long key) {
    return resource;
  }

  void release(long key) {
    pool.release(resource);
  }
}
