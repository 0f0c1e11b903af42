/*
 * Keeps keys and values in memory behind one coroutine mutex and empties them when the platform
 * reports low memory. The low-memory callback only posts into a shared flow, and a coroutine in
 * the given scope debounces it and clears under the same lock. The watcher stops when the scope's
 * job completes.
 */
package com.jetbrains.thinclient.util.managedCache

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal fun <K : Any, V> inMemoryManagedCache(scope: CoroutineScope): ManagedCache<K, V> = InMemoryPersistentManagedCache(scope)

private class InMemoryPersistentManagedCache<K : Any, V>(scope: CoroutineScope) : ManagedCache<K, V> {
  private val map = LRUCache<K, V>()
  private val lock = Mutex()

  // With replay 1 and DROP_OLDEST, tryEmit from the callback never fails and only the newest
  // pending request is kept.
  private val clearRequests = MutableSharedFlow<Unit>(
    replay = 1,
    extraBufferCapacity = 0,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  init {
    // Low-memory notifications request a (debounced) clear of the whole cache.
    val lowMemoryWatcher = LowMemoryWatcher.register { clearRequests.tryEmit(Unit) }
    scope.launch {
      // Requests arriving within 100 ms of each other produce one clear.
      clearRequests.debounce(100)
        .collectLatest {
          lock.withLock {
            map.clear()
          }
        }
    }
    scope.coroutineContext.job.invokeOnCompletion {
      lowMemoryWatcher.stop()
    }
  }

  override suspend fun put(key: K, value: V) {
    lock.withLock {
      map[key] = value
    }
  }

  override suspend fun get(key: K): V? {
    return lock.withLock {
      map[key]
    }
  }

  override suspend fun remove(key: K) {
    lock.withLock {
      map.remove(key)
    }
  }

  override suspend fun entries(): Flow<Pair<K, V>> {
    // Pairs are copied into a list while locked, so the flow iterates a snapshot without holding
    // the lock.
    return lock.withLock {
      map.entries.map { (key, value) -> key to value }
    }.asFlow()
  }
}
