/*
 * Sends the same list of integers to each connection in LuxHostConnection.allInstances, asking
 * each to remove them from its cache.
 */
package com.jetbrains.rdserver.lux.services

import kotlinx.coroutines.CoroutineScope

/**
 * Implementing the suspend function type lets an instance be passed wherever a suspend block on a
 * CoroutineScope is expected.
 */
class RemoveItemsFromCacheAction(private val items: List<Int>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (connection in LuxHostConnection.allInstances) {
            connection.removeItemsFromCache(items)
        }
    }
}
