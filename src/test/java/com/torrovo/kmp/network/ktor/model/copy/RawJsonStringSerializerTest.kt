/*
 * Checks that RawJsonString decodes any JSON value, whether object or string, into compact text in
 * raw, and encodes raw back as a single JSON string literal with its quotes escaped.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class RawJsonStringSerializerTest {

    @Test
    fun anyJsonValueIsKeptAsCompactTextAndWrittenBackAsAString() {
        val read = Json.decodeFromString(RawJsonString.serializer(), """{ "a": 1, "b": [true, "x"] }""")
        assertEquals("""{"a":1,"b":[true,"x"]}""", read.raw)
        assertEquals("\"v\"", Json.decodeFromString(RawJsonString.serializer(), "\"v\"").raw)
        assertEquals(""""{\"a\":1}"""", Json.encodeToString(RawJsonString.serializer(), RawJsonString("""{"a":1}""")))
    }
}
