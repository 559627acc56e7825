/*
 * Loads the font requests in order, publishing the first successful, synthesized typeface into
 * Compose state that starts as the initial argument and is read through value. Only requests whose
 * family equals GenericFontFamilies.Default.family are tried; any other request is skipped. Each
 * load is capped at 15 seconds, and errors other than cancellation become a null result. loadFonts
 * must run in a coroutine, and it always ends by clearing isLoading and calling onResult.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import kotlin.coroutines.coroutineContext

/**
 * Loads a list of fonts one after another and reports the outcome once loading ends.
 */
class FontFamilyLoader(
    private val fonts: List<FontRequest>,
    initial: Any?,
    private val resolver: FontResolver,
    private val fontRequester: AsyncTypefaceCache,
    private val onResult: (FontLoadResult) -> Unit,
    private val fontLoader: PlatformFontLoader
) : ProducedState<Any?> {

    private val resultState: MutableState<Any?>
    private var loading = true

    init {
        resultState = mutableStateOf(initial)
    }

    override val value: Any?
        get() = resultState.value

    private fun setValue(result: Any?) {
        resultState.value = result
    }

    val isLoading get() = loading

    /**
     * Stops at the first non-null typeface; yield after each failed attempt lets other coroutines
     * run and lets cancellation be seen between fonts.
     */
    suspend fun loadFonts() {
        try {
            for (request in fonts) {
                if (request.family == GenericFontFamilies.Default.family) {
                    // The cache is given the request and a lambda that performs the timed load; a
                    // null result means this font could not be obtained.
                    val result =
                        fontRequester.loadTypeface(request, fontLoader, false) {
                            loadFontWithTimeout(request)
                        }

                    if (result != null) {
                        // The raw typeface is adjusted with the resolver's weight, style and
                        // synthesis settings before it becomes the published value.
                        setValue(
                            FontSynthesisHelper.synthesize(
                                resolver.fontWeight,
                                result,
                                request,
                                resolver.fontStyle,
                                resolver.fontSynthesis
                            )
                        )
                        break
                    }
                    yield()
                }
            }
        } finally {
            // Read before reporting, so the result shows whether loading finished normally (true)
            // or ended by cancellation (false).
            val active = coroutineContext.isActive
            loading = false
            // Runs on success, exhaustion, cancellation or an exception, with value holding the
            // last published typeface or the initial argument.
            onResult(FontLoadResult.Loaded(value, active))
        }
    }

    suspend fun loadFontWithTimeout(request: FontRequest): Any? {
        return try {
            // A load that passes 15000 ms yields null rather than throwing, so the caller moves on
            // to the next font.
            withTimeoutOrNull(15000L) { fontLoader.awaitLoad(request) }
        } catch (ignore: CancellationException) {
            // Cancellation is only propagated once the calling coroutine is no longer active.
            if (!coroutineContext.isActive) {
                throw ignore
            }
            null
        } catch (ignore: Exception) {
            // Other failures are wrapped and passed to the context's exception handler, if one is
            // present, instead of aborting the loop.
            coroutineContext[CoroutineExceptionHandler]?.handleException(
                coroutineContext,
                IllegalStateException("Unable to load font $request", ignore)
            )
            null
        }
    }
}
