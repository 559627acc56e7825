package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

object RawJsonStringSerializer : KSerializer<RawJsonString> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("RawJsonString")

    override fun deserialize(decoder: Decoder): RawJsonString {
        // decode any JSON value as a JsonElement and keep its JSON text
        val element = decoder.decodeSerializableValue(JsonElement.serializer())
        // Compact JSON text: whitespace is dropped and a string value keeps its quotes.
        return RawJsonString(element.toString())
    }

    /**
     * An object read as {"a":1} is written back as the string "{\"a\":1}", not an object.
     */
    override fun serialize(
        encoder: Encoder,
        value: RawJsonString,
    ) {
        // Emits the raw text as a JSON string.
        encoder.encodeString(value.raw)
    }
}
