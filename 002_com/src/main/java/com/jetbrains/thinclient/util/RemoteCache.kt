/*
 * Backs a byte-array cache with a remote managed cache tied to the project. Construction starts an
 * async call in the given scope that creates the remote cache and returns its entries as a flow.
 * entries awaits that flow, while put, get and remove first wait for creation to finish, then call
 * the remote API with the same cache id.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

internal class RemoteCache(cacheName: String, serDeVersion: Int, coroutineScope: CoroutineScope, project: Project) : ManagedCache<ByteArray,ByteArray> {

  // the id's name is the cache name with a fixed suffix appended
  private val cacheId = CacheId(CacheIdNames.withSuffix(cacheName), project.projectId())

  private val remoteContentDeferred : Deferred<Flow<Pair<ByteArray,ByteArray>>> = coroutineScope.async {
    val remoteApi = RemoteManagedCacheApi.getInstance()
    remoteApi.createCacheAndProvideEntries(cacheId, RemoteManagedCacheBuildParams(serDeVersion))
  }

  override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> {
    return remoteContentDeferred.await()
  }

  private suspend fun ensureReadyForWork() {
    // join only waits for completion and, unlike await, does not rethrow a failure from the
    // creation call.
    remoteContentDeferred.join()
  }

  override suspend fun put(key: ByteArray, value: ByteArray) {
    ensureReadyForWork()
    RemoteManagedCacheApi.getInstance().put(cacheId, key, value)
  }

  override suspend fun get(key: ByteArray): ByteArray? {
    ensureReadyForWork()
    return RemoteManagedCacheApi.getInstance().get(cacheId, key)
  }

  override suspend fun remove(key: ByteArray) {
    ensureReadyForWork()
    // Removal is sent as a put with a null value.
    RemoteManagedCacheApi.getInstance().put(cacheId, key, null)
  }
}
