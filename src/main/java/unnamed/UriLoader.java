/*
 * Lets a loader for UrlModel serve http and https Uri models. handles accepts a Uri whose scheme
 * is in the supported set. buildLoadData wraps the Uri's string form in a UrlModel and delegates
 * to the wrapped loader, which the factory obtains for UrlModel to InputStream.
 */
package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads http and https {@link Uri}s by delegating to a {@link ModelLoader} of {@link UrlModel}.
 */
public class UriLoader implements ModelLoader {

  public static final Set<String> SUPPORTED_SCHEMES =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

  public final ModelLoader urlLoader;

  public static class UriLoaderFactory
      implements ModelLoaderFactory {
    @Override
    public ModelLoader build(
        MultiModelLoaderFactory multiFactory) {
      return new UriLoader(multiFactory.build(UrlModel.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  public UriLoader(ModelLoader urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public boolean handles(Object model) {
    return supportsUri((Uri) model);
  }

  @Override
  public LoadData buildLoadData(
      Object uri, int width, int height, LoadOptions options) {
    return buildUriLoadData((Uri) uri,width,height,options);
  }

  public LoadData buildUriLoadData(Uri uri, int width, int height, LoadOptions options) {
    UrlModel url = new UrlModel(uri.toString());
    return this.urlLoader.buildLoadData(url,width,height,options);
  }

  public boolean supportsUri(Uri uri) {
    // The scheme is matched exactly against the set, so a Uri with no scheme (null) is not
    // handled.
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }
}
