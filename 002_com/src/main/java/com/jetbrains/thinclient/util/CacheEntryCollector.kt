/*
 * Turns each emitted byte pair into a key and value through the owning cache's deserializers, then
 * copies the entry into its local cache.
 */
package com.jetbrains.thinclient.util

import kotlinx.coroutines.flow.FlowCollector

internal class CacheEntryCollector<K, V>(
	private val localRemoteCache: LocalRemoteCache<K, V>
) : FlowCollector<Pair<ByteArray, ByteArray>> {
	override suspend fun emit(kvPair: Pair<ByteArray, ByteArray>) {
		localRemoteCache.keyFromBytes(kvPair.first).let {
			localRemoteCache.valueFromBytes(kvPair.second).let { value ->
				localRemoteCache.localCache.run {
					// An existing local entry is kept, never overwritten.
					if (this.get(it) == null) {
						this.put(it, value)
					}
				}
			}
		}
	}

}
