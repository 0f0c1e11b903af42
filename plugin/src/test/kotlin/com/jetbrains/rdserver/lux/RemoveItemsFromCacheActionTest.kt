package com.jetbrains.rdserver.lux

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.RemoteSessionFixture
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.RemoveItemsFromCacheAction
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RemoveItemsFromCacheActionTest {
  @Test
  fun `removing items from the cache drops them on every live connection`() {
    val fixture = RemoteSessionFixture()
    val lifetime = LifetimeDefinition()
    val first = LuxHostConnection(lifetime, fixture.appSession).apply { addItemsToCache(listOf(1, 2, 3)) }
    val second = LuxHostConnection(lifetime, fixture.appSession).apply { addItemsToCache(listOf(2, 4)) }
    runBlocking { launch(block = RemoveItemsFromCacheAction(listOf(2, 3))).join() }
    assertEquals(setOf(1), first.cachedItemIds)
    assertEquals(setOf(4), second.cachedItemIds)
    lifetime.terminate()
    assertTrue(LuxHostConnection.allInstances.none { it === first || it === second })
  }
}
