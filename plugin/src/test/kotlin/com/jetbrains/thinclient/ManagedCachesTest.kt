package com.jetbrains.thinclient

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.project.projectId
import com.intellij.util.io.DataExternalizer
import com.jetbrains.rdserver.RemoteSessionFixture
import com.jetbrains.thinclient.util.ThinClientManagedCaches
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.io.DataInput
import java.io.DataOutput

class ManagedCachesTest {
  private object Strings : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(input: DataInput): String = input.readUTF()
  }

  private val fixture = RemoteSessionFixture()
  private val caches = ThinClientManagedCaches.getInstance(fixture.project)

  @Test
  fun `writes through to the backend and reads back what only the backend holds`() = runBlocking {
    val cache = caches.createCache("symbols", 1, Strings, Strings)
    cache.put("a", "1")
    val remoteBytes = RemoteManagedCacheApi.getInstance().get(CacheId("symbols.frontend", fixture.project.projectId()), byteArrayOf(0, 1, 'a'.code.toByte()))
    assertEquals("1", Strings.read(java.io.DataInputStream(remoteBytes!!.inputStream())))

    // a fresh cache of the same name copies the backend's entries into its local part
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val other = ThinClientManagedCaches(fixture.project, scope).createCache("symbols", 1, Strings, Strings)
    repeat(50) { if (other.entries().toList().isEmpty()) delay(20) }
    assertEquals(listOf("a" to "1"), other.entries().toList())

    cache.remove("a")
    assertNull(other.get("b"))
    assertNull(RemoteManagedCacheApi.getInstance().get(CacheId("symbols.frontend", fixture.project.projectId()), byteArrayOf(0, 1, 'a'.code.toByte())))
    scope.cancel()
  }

  @Test
  fun `low memory clears the local part, the backend still answers`() = runBlocking {
    val cache = caches.createCache("low", 1, Strings, Strings)
    cache.put("k", "v")
    LowMemoryWatcher.notifyLowMemory()
    repeat(50) { if (cache.entries().toList().isNotEmpty()) delay(20) }
    assertEquals(emptyList<Pair<String, String>>(), cache.entries().toList())
    assertEquals("v", cache.get("k"))
  }
}
