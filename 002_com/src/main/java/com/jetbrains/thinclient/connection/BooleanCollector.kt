package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.NamedKey.UnsupportedOperation
import kotlinx.coroutines.flow.FlowCollector

internal object BooleanCollector : FlowCollector<Boolean> {
    // Every emitted value ends the collection with an exception.
    public suspend fun collect(value: Boolean) {
        throw UnsupportedOperation()
    }

    public override suspend fun emit(value: Boolean): Unit {
        return collect(value)
    }
}
