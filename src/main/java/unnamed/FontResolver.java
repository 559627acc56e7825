/*
 * Walks an ordered list of font specs and returns the first typeface it can settle on, paired with
 * the list of async fonts not yet in the cache. Blocking fonts are looked up in the cache under
 * its lock, loaded outside the lock on a miss, and always end the walk. Optional-local fonts end
 * the walk only when a typeface is found. Async fonts are only read from the cache, and each miss
 * is collected for later loading. When no entry yields a typeface, the result of onAsyncCompletion
 * is used; a resolved typeface is passed through FontSynthesisHelper.synthesize with the request's
 * synthesis, weight and style.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class FontResolver {
    /**
     * Thin entry point; all the resolution logic is in resolveFontFallback.
     */
    public static final Pair<List<FontSpec>, Object> resolveFont(List<? extends FontSpec> list, TypefaceRequest typeRequest, AsyncTypefaceCache cache, PlatformFontLoader platformFontLoader, Function1<? super TypefaceRequest, ? extends Object> onAsyncCompletion) {
        return resolveFontFallback(list, typeRequest, cache, platformFontLoader, onAsyncCompletion);
    }

    public static final Pair<List<FontSpec>, Object> resolveFontFallback(List<? extends FontSpec> typefaceRequests, TypefaceRequest request, AsyncTypefaceCache cache, PlatformFontLoader loader, Function1<? super TypefaceRequest, ? extends Object> onAsyncCompletion) {
        int size = typefaceRequests.size();
        // Stays null until the first async cache miss, so callers get null rather than an empty
        // list when no async font was missed.
        List arrayList = null;
        for (int i = 0; i < size; i++) {
            FontSpec font = typefaceRequests.get(i);
            int loadingStrategy = font.getLoadingStrategy();
            LoadingStrategy.Companion companion = LoadingStrategy.Companion;
            // A blocking font ends the walk whatever happens: a failed or null load is replaced by
            // the fallback, so later entries are never tried.
            if (LoadingStrategy.matches(loadingStrategy, companion.getBlocking())) {
                Object typeface = null;
                boolean cached = false;
                // Only the cache lookup is guarded; loading happens outside the lock.
                synchronized (AsyncTypefaceCache.getLock(cache)) {
                    AsyncTypefaceCache.CacheKey cacheKey = new AsyncTypefaceCache.CacheKey(font, loader.getCacheKey());
                    // The result cache is checked first and the permanent cache second, both under
                    // the same key built from the font and the loader's cache key.
                    AsyncTypefaceCache.AsyncTypefaceResult asyncTypefaceResult = (AsyncTypefaceCache.AsyncTypefaceResult) AsyncTypefaceCache.getResultCache(cache).get(cacheKey);
                    if (asyncTypefaceResult == null) {
                        asyncTypefaceResult = (AsyncTypefaceCache.AsyncTypefaceResult) AsyncTypefaceCache.getPermanentCache(cache).find(cacheKey);
                    }
                    if (asyncTypefaceResult != null) {
                        typeface = asyncTypefaceResult.getResult();
                        cached = true;
                    }
                }
                // Only a miss in both caches triggers a load; whatever value results, including
                // the fallback after an exception, is stored so the next lookup for this font and
                // loader hits the cache.
                if (!cached) {
                    try {
                        typeface = loader.loadBlocking(font);
                    } catch (Exception unused) {
                        typeface = onAsyncCompletion.invoke(request);
                    }
                    AsyncTypefaceCache.storeResult$default(cache, font, loader, typeface, false, 8, null);
                }
                // A cached or loaded null is also replaced by the fallback before synthesis.
                if (typeface == null) {
                    typeface = onAsyncCompletion.invoke(request);
                }
                return new Pair<>(arrayList, FontSynthesisHelper.synthesize(request.getSynthesis(), typeface, font, request.getWeight(), request.getStyle()));
            }
            // Optional-local fonts may be absent: a thrown failure becomes null, that null is
            // cached, and the loop moves on to the next font instead of returning.
            if (LoadingStrategy.matches(loadingStrategy, companion.getOptionalLocal())) {
                Object typeface = null;
                boolean cached = false;
                synchronized (AsyncTypefaceCache.getLock(cache)) {
                    AsyncTypefaceCache.CacheKey cacheKey2 = new AsyncTypefaceCache.CacheKey(font, loader.getCacheKey());
                    AsyncTypefaceCache.AsyncTypefaceResult asyncTypefaceResult2 = (AsyncTypefaceCache.AsyncTypefaceResult) AsyncTypefaceCache.getResultCache(cache).get(cacheKey2);
                    if (asyncTypefaceResult2 == null) {
                        asyncTypefaceResult2 = (AsyncTypefaceCache.AsyncTypefaceResult) AsyncTypefaceCache.getPermanentCache(cache).find(cacheKey2);
                    }
                    if (asyncTypefaceResult2 != null) {
                        typeface = asyncTypefaceResult2.getResult();
                        cached = true;
                    }
                }
                if (!cached) {
                    try {
                        typeface = Result.constructor_impl(loader.loadBlocking(font));
                    } catch (Throwable th) {
                        typeface = Result.constructor_impl(ResultKt.createFailure(th));
                    }
                    // A failed load is reported and cached as null rather than as the failure
                    // object.
                    if (Result.isFailure_impl(typeface)) {
                        typeface = null;
                    }
                    AsyncTypefaceCache.storeResult$default(cache, font, loader, typeface, false, 8, null);
                }
                if (typeface != null) {
                    return new Pair<>(arrayList, FontSynthesisHelper.synthesize(request.getSynthesis(), typeface, font, request.getWeight(), request.getStyle()));
                }
            } else {
                // Any strategy other than blocking, optional local or async is rejected.
                if (!LoadingStrategy.matches(loadingStrategy, companion.getAsync())) {
                    throw new IllegalStateException("Unknown font type " + font);
                }
                // Async fonts are never loaded here; only an existing cache entry is consulted.
                AsyncTypefaceCache.AsyncTypefaceResult asyncTypefaceResultLookup = cache.lookup(font, loader);
                if (asyncTypefaceResultLookup == null) {
                    if (arrayList == null) {
                        arrayList = CollectionsKt.r(new FontSpec[]{font});
                    } else {
                        arrayList.add(font);
                    }
                } else {
                    // An entry whose result is the cache's null-value marker is skipped, neither
                    // used nor queued; an entry with a plain null result likewise falls through
                    // without being queued.
                    if (AsyncTypefaceCache.AsyncTypefaceResult.isNullValue(asyncTypefaceResultLookup.getResult())) {
                        continue;
                    } else if (asyncTypefaceResultLookup.getResult() != null) {
                        return new Pair<>(arrayList, FontSynthesisHelper.synthesize(request.getSynthesis(), asyncTypefaceResultLookup.getResult(), font, request.getWeight(), request.getStyle()));
                    }
                }
            }
        }
        // Reached when no blocking font was met and no optional or async font yielded a typeface,
        // including for an empty list; the fallback is returned without synthesis.
        return new Pair<>(arrayList, onAsyncCompletion.invoke(request));
    }
}
