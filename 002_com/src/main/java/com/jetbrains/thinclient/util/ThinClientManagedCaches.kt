package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import com.jetbrains.thinclient.util.managedCache.inMemoryManagedCache
import kotlinx.coroutines.CoroutineScope

/** Makes the frontend's managed caches: kept in memory and written through to the backend's cache of the same name. */
class ThinClientManagedCaches(private val project: Project, private val scope: CoroutineScope) {
  fun <K : Any, V> createCache(name: String, serDeVersion: Int, keySerializer: DataExternalizer<K>, valueSerializer: DataExternalizer<V>): ManagedCache<K, V> =
    LocalRemoteCache(inMemoryManagedCache(scope), RemoteCache(name, serDeVersion, scope, project), keySerializer, valueSerializer, scope)

  companion object {
    fun getInstance(project: Project): ThinClientManagedCaches = project.getService(ThinClientManagedCaches::class.java)!!
  }
}
