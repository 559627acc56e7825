/*
 * Resolves a font family, style, weight and variation into a typeface through a cache. FontMatcher
 * first normalizes each request, and TypefaceCache looks it up. On a miss, the platform loader is
 * tried and then the fallback loader. Loaders can finish asynchronously through the callback, and
 * they receive resolveFunction so they can resolve the request again without its family.
 */
package unnamed

class TypefaceLoader(
    private val typefaceResolver: TypefaceResolver,
    private val fontMatcher: FontMatcher = FontMatcher.default(),
    private val typefaceCache: TypefaceCache = FontDefaults.typefaceCache(),
    private val platformFontLoader: PlatformFontLoader = PlatformFontLoader(FontDefaults.context()),
    private val fallbackFontLoader: FallbackFontLoader = FallbackFontLoader()
) : FontFamily.Resolver {
    
    /**
     * Stored once, so every loader call gets the same function instance.
     */
    private val resolveFunction: (FontRequest) -> Any = ::loadTypefaceValue
    
    override fun resolve(
        family: FontFamily,
        style: FontStyle,
        weight: Int,
        variation: Int
    ): ProducedState<Any> {
        // Font synthesis always comes from the resolver's default, not from the caller.
        return loadTypeface(
            FontRequest(
                family = fontMatcher.matchFontFamily(family),
                fontMatcher.matchFontStyle(style),
                fontMatcher.matchFontWeight(weight),
                fontMatcher.matchFontVariation(variation),
                typefaceResolver.defaultFontSynthesis()
            )
        )
    }

    fun loadTypeface(request: FontRequest): ProducedState<Any> {
        return typefaceCache.getOrLoad(request) { onAsyncCompletion ->
            tryLoadFont(request, onAsyncCompletion)
        }
    }

    // Resolves the request again without its font family
    private fun loadTypefaceValue(request: FontRequest): Any {
        // This goes through loadTypeface again, so the request without a family also passes
        // through the cache.
        return loadTypeface(request.copy(family = null)).value
    }

    private fun tryLoadFont(
        request: FontRequest,
        onAsyncCompletion: (Any) -> Unit
    ): LoadedTypeface {
        // Platform fonts come first. When both loaders return null, the call throws
        // IllegalStateException.
        return platformFontLoader.load(request, typefaceResolver, onAsyncCompletion, resolveFunction)
            ?: fallbackFontLoader.load(request, typefaceResolver, onAsyncCompletion, resolveFunction)
            ?: error("Could not load font")
    }
}
