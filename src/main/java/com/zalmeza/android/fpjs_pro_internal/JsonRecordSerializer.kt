/*
 * Converts lists of SourceItem records to and from a JSON array encoded as bytes, and wraps each
 * outcome in a MeasurementState via toMeasurementState. Field names come from ConfigHolder entries
 * that are decoded on first use. serialize and deserialize read the same key properties, so bytes
 * written by one are read back by the other under the same names. Any exception thrown while
 * building or parsing is captured by runCatching instead of propagating.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONArray

import kotlin.Pair

internal class JsonRecordSerializer {

    /**
     * Each key is decoded lazily and only once, on first access, so creating the serializer does
     * not touch ConfigHolder.
     */
    val firstTextKey: String by lazy { ConfigHolder.FirstTextKey.entry.decodeKey() }
    val secondTextKey: String by lazy { ConfigHolder.SecondTextKey.entry.decodeKey() }
    val numberKey: String by lazy { ConfigHolder.NumberKey.entry.decodeKey() }
    val firstValueKey: String by lazy { ConfigHolder.FirstValueKey.entry.decodeKey() }
    val secondValueKey: String by lazy { ConfigHolder.SecondValueKey.entry.decodeKey() }
    val thirdValueKey: String by lazy { ConfigHolder.ThirdValueKey.entry.decodeKey() }
    val fourthValueKey: String by lazy { ConfigHolder.FourthValueKey.entry.decodeKey() }
    val fifthValueKey: String by lazy { ConfigHolder.FifthValueKey.entry.decodeKey() }
    val counterKey: String by lazy { ConfigHolder.CounterKey.entry.decodeKey() }
    val sixthValueKey: String by lazy { ConfigHolder.SixthValueKey.entry.decodeKey() }

    /**
     * Each record becomes one JSON object because org.json wraps each map as an object inside the
     * array. The text is then encoded with the platform default charset, which is UTF-8 on
     * Android.
     */
    fun serialize(records: List<SourceItem>): MeasurementState {
        return runCatching {
            JSONArray(
                records.map { record ->
                    mapOf(
                        Pair(firstTextKey, record.firstText),
                        Pair(secondTextKey, record.secondText),
                        Pair(numberKey, record.number),
                        Pair(firstValueKey, record.firstValue),
                        Pair(secondValueKey, record.secondValue),
                        Pair(thirdValueKey, record.thirdValue),
                        Pair(fourthValueKey, record.fourthValue),
                        Pair(fifthValueKey, record.fifthValue),
                        Pair(counterKey, record.counter),
                        Pair(sixthValueKey, record.sixthValue)
                    )
                }
            ).toString().toByteArray()
        }.toMeasurementState()
    }

    fun deserialize(data: ByteArray): MeasurementState {
        return runCatching {
            // An element that is not a JSON object makes getJSONObject throw, so one bad element
            // turns the whole result into a failure rather than being skipped.
            val json = JSONArray(String(data))
            (0 until json.length())
                .mapNotNull { json.getJSONObject(it) }
                .map { jsonObject ->
                    SourceItem(
                        firstText = jsonObject.getStringOrNull(firstTextKey),
                        secondText = jsonObject.getStringOrNull(secondTextKey),
                        number = jsonObject.getNumberOrNull(numberKey),
                        firstValue = jsonObject.getValueOrNull(firstValueKey),
                        secondValue = jsonObject.getValueOrNull(secondValueKey),
                        thirdValue = jsonObject.getValueOrNull(thirdValueKey),
                        fourthValue = jsonObject.getValueOrNull(fourthValueKey),
                        fifthValue = jsonObject.getValueOrNull(fifthValueKey),
                        sixthValue = jsonObject.getValueOrNull(sixthValueKey),
                    ).apply {
                        // counter is not a constructor parameter, so it is assigned after
                        // construction, only when the key is present, and narrowed with toInt.
                        jsonObject.getNumberOrNull(counterKey)?.let { counter = it.toInt() }
                    }
                }
        }.toMeasurementState()
    }
}
