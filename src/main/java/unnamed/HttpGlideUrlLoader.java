package unnamed;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.Option;

/**
 * {@link ModelLoader} that fetches {@link UrlModel}s through an {@link HttpUrlFetcher}.
 */
public class HttpGlideUrlLoader implements ModelLoader {
  /**
   * Timeout option handed to the fetcher, 2500 by default.
   */
  public static final Option TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

  public final ModelCache modelCache;

  public HttpGlideUrlLoader(ModelCache modelCache2) {
    super();
    modelCache = modelCache2;
  }

  @Override
  public boolean handles(Object model) {
    return handles((UrlModel) model);
  }

  @Override
  public ModelLoader.LoadData buildLoadData(
      Object model,
      int width,
      int height,
      LoadOptions options) {
    return buildLoadData((UrlModel) model, width, height, options);
  }

  /**
   * Accepts every model.
   *
   * @param model a {@link UrlModel}.
   */
  public boolean handles(UrlModel model) {
    return true;
  }

  public ModelLoader.LoadData buildLoadData(UrlModel url, int width, int height, LoadOptions options) {
    // Reuse an equal model already held in the cache.
    UrlModel result = url;
    // Without a cache, every request uses the given model as it is.
    if (modelCache != null) {
      // Width and height are fixed at 0, so the cache key depends only on the model.
      result = (UrlModel) modelCache.get(url, 0, 0);
      if (result == null) {
        modelCache.put(url, 0, 0, url);
        result = url;
      }
    }
    // Unboxing needs a value; TIMEOUT's default of 2500 supplies one when the option is unset.
    int timeout = (Integer) options.get(TIMEOUT);

    return new ModelLoader.LoadData(result, new HttpUrlFetcher(result, timeout));
  }

  public static class Factory implements ModelLoaderFactory {
    /**
     * One cache of size 500 is shared by every loader this factory builds.
     */
    public final ModelCache modelCache = new ModelCache(500L);

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
      return new HttpGlideUrlLoader(modelCache);
    }

    @Override
    public void teardown() {
    }
  }
}
