package com.jetbrains.codeWithMe.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.net.URI
import java.util.Base64

/** A module or feature that a client or connection has, by name. */
@Serializable
@JvmInline
value class Capability(val name: String)

/** A value given in a descriptor as text, such as a download address. */
@Serializable
@JvmInline
value class Credentials(val value: String)

/** Values given in a descriptor by name. */
@Serializable
@JvmInline
value class Credentials2(val values: Map<String, String>)

/** Named options of a connection. */
@Serializable
@JvmInline
value class ConnectionOptions(val values: Map<String, String>)

/** A file that comes with a client, by its address. */
@Serializable
@JvmInline
value class ExtraFile(val value: String)

/** The runtime a client needs, by its address. */
@Serializable
@JvmInline
value class JreDescriptor(val value: String)

/** Which side of a connection a descriptor is for. */
@Serializable
enum class ConnectionRole { HOST, GUEST }

object UriSerializer : KSerializer<URI> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.net.URI", PrimitiveKind.STRING)
  override fun serialize(encoder: Encoder, value: URI) = encoder.encodeString(value.toString())
  override fun deserialize(decoder: Decoder): URI = URI(decoder.decodeString())
}

/** Bytes carried in a config as Base64 text. */
class SerializedData(val bytes: ByteArray)

object SerializedDataSerializer : KSerializer<SerializedData> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("com.jetbrains.codeWithMe.config.SerializedData", PrimitiveKind.STRING)
  override fun serialize(encoder: Encoder, value: SerializedData) = encoder.encodeString(Base64.getEncoder().encodeToString(value.bytes))
  override fun deserialize(decoder: Decoder): SerializedData = SerializedData(Base64.getDecoder().decode(decoder.decodeString()))
}
