/*
 * Hands out the SerializedData serializer, and its private constructor stops code outside the
 * class from creating instances.
 */
package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer

class SerializerProvider private constructor() {
    fun serializer(): KSerializer<SerializedData> {
        return SerializedDataSerializer
    }
}
