/*
 * Resolves device signals from a stored response, then refreshes that response in the background.
 * resolve fetches bytes from fetcher under the key from signalSet, decodes them with fallback as
 * the default, and keeps only the decoded signals. The result is computed before the background
 * block starts, so a fresh response can only affect later calls. The background block performs a
 * new request, decodes it, and writes the raw bytes back to fetcher under the same key.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.Pair

class ProRequestTask(
    private val payload: Any,
    private val fetcher: LocalSource,
    private val decoder: ResponseDecoder,
    private val fallback: DeviceSignals,
    private val signalSet: SingletonHolders
) : Resolvable {

    override fun resolve(): DeviceSignals {
        // A Failure from either fetch or decode ends as fallback instead of an error.
        val signals = when (val fetchResult = fetcher.fetch(signalSet.decodeKey())) {
            is Result2.Success -> decoder.decode(fetchResult.value, fallback)
            is Result2.Failure -> fetchResult
        }.let { decodeResult ->
            when (decodeResult) {
                is Result2.Success -> Result2.Success(decodeResult.value.signals)
                is Result2.Failure -> decodeResult
            }
        }.let { signalsResult ->
            when (signalsResult) {
                is Result2.Success -> signalsResult.value
                is Result2.Failure -> fallback
            }
        }

        // Requests a fresh response and stores it for later calls
        runInBackground {
            // payload must be a ProRequestPerformer, or this cast throws ClassCastException inside
            // the background block.
            when (val response = (payload as ProRequestPerformer).perform()) {
                is Result2.Success -> {
                    val bytes = response.value
                    when (val decodeResult = decoder.decode(bytes, fallback)) {
                        is Result2.Success -> Result2.Success(Pair(decodeResult.value, bytes))
                        is Result2.Failure -> decodeResult
                    }
                }
                is Result2.Failure -> response
            }.let { decoded ->
                when (decoded) {
                    is Result2.Success ->
                        if (decoded.value.first.parsed !is ParsedValue.ParsedString) {
                            // A response whose parsed value is not a ParsedString is turned into a
                            // Failure, so it is never stored.
                            Result2.Failure(Exception(ErrorMessages.message()))
                        } else {
                            decoded
                        }
                    is Result2.Failure -> decoded
                }
            }.let { checked ->
                if (checked is Result2.Success) {
                    // Stores the raw bytes rather than the decoded value, so the next resolve
                    // decodes them again.
                    fetcher.store(checked.value.second, decodeKey = signalSet.decodeKey())
                }
            }
        }
        return signals
    }
}
