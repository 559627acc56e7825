/*
 * Normalises a list of strings and wraps the outcome as an IdentifierResult under TAG. toResult
 * passes a successful input through splitLines, which rewrites, splits and rejoins each entry. A
 * failed input, or any exception inside splitLines, becomes an ErrorResult with no value and the
 * default error kind.
 */
package com.zalmeza.android.fpjs_pro_internal

object LineSplitter {

    val TAG: String = EncodedString.LINE_SPLITTER_TAG.encoded.decode()

    /**
     * One Throwable on any entry fails the whole list. If a rewrite yields "a\n \nb", lines gives
     * "a", " ", "b", and the blank middle line is dropped before joining.
     */
    fun splitLines(lines: List<String>): MeasurementState<List<String>> {
        return try {
            MeasurementState.Success(
                lines.map { entry ->
                    // Each entry is rewritten, split into lines and joined again without blank lines
                    Regex(EncodedString.LINE_SPLITTER_PATTERN.encoded.decode())
                        .replace(entry, EncodedString.LINE_SPLITTER_REPLACEMENT.encoded.decode())
                        .lines()
                        .filter { it.isNotBlank() }
                        .joinToString(EncodedString.LINE_SPLITTER_SEPARATOR.encoded.decode())
                }.toList()
            )
        } catch (e: Throwable) {
            MeasurementState.Failure(e)
        }
    }

    /**
     * A failed input is passed along unchanged, so it takes the same ErrorResult branch as a
     * splitLines failure.
     */
    fun toResult(appBuildSystemState: MeasurementState<List<String>>): IdentifierResult {
        return when (appBuildSystemState) {
            is MeasurementState.Success -> splitLines(appBuildSystemState.value)
            is MeasurementState.Failure -> appBuildSystemState
        }
            .let { result ->
                when (result) {
                    is MeasurementState.Success -> IdentifierResult.StringResult(
                        TAG,
                        result.value
                    )
                    is MeasurementState.Failure -> IdentifierResult.ErrorResult(
                        TAG,
                        null,
                        ResultError.Kind.Default.value
                    )
                }
            }
    }
}
