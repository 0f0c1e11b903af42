/*
 * Layers a typed local cache over a byte-keyed remote cache, converting keys and values with the
 * given externalizers. Writes and removals go to both caches, local first. Reads try the local
 * cache and fall back to decoding the remote bytes, without storing the result locally. At
 * construction a coroutine starts copying remote entries that are absent locally into the local
 * cache, so entries() lists only local contents and may miss remote ones until that copy finishes.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class LocalRemoteCache<K, V>(
	internal val localCache: ManagedCache<K, V>,
	private val remoteCache: ManagedCache<ByteArray, ByteArray>,
	private val keySerializer: DataExternalizer<K>,
	private val valueSerializer: DataExternalizer<V>,
	coroutineScope: CoroutineScope
) : ManagedCache<K, V> {

	init {
		// Copy entries known only to the remote cache into the local one
		coroutineScope.launch {
			// Runs concurrently with later calls, so a local put made meanwhile wins over the
			// remote copy.
			remoteCache.entries().collect(CacheEntryCollector(this@LocalRemoteCache))
		}
	}

	override suspend fun entries(): Flow<Pair<K, V>> {
		return localCache.entries()
	}

	override suspend fun put(key: K, value: V) {
		localCache.put(key, value)
		remoteCache.put(key.toBytes(), valueToBytes(value))
	}

	override suspend fun get(key: K): V? {
		val result = localCache.get(key)
		if (result != null)
			return result
		val bytes = remoteCache.get(key.toBytes()) ?: return null
		return valueFromBytes(bytes)
	}

	override suspend fun remove(key: K) {
		localCache.remove(key)
		remoteCache.remove(key.toBytes())
	}

	private fun K.toBytes(): ByteArray = getBytes(this, keySerializer)

	internal fun keyFromBytes(bytes: ByteArray): K {
		val stream = DataInputStream(ByteArrayInputStream(bytes))
		return keySerializer.read(stream)
	}

	internal fun valueFromBytes(bytes: ByteArray): V {
		val stream = DataInputStream(ByteArrayInputStream(bytes))
		return valueSerializer.read(stream)
	}

	private fun valueToBytes(value: V): ByteArray = getBytes(value, valueSerializer)

	/**
	 * Bytes written here are read back by keyFromBytes and valueFromBytes.
	 */
	private fun <T> getBytes(data: T, serializer: DataExternalizer<T>): ByteArray {
		val stream = ByteArrayOutputStream()
		serializer.save(DataOutputStream(stream), data)
		return stream.toByteArray()
	}
}
