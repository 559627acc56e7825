/*
 * Turns android.resource URIs of this app into loads by integer resource ID and hands them to a
 * delegate loader for streams or asset file descriptors. canHandle filters by scheme and
 * authority. buildLoadData chooses between an ID path and a type/name path, and resolves a name to
 * an ID through the app's resources. Each nested factory builds one loader, taking the delegate
 * from the multi-model factory. Unusable URIs produce null load data.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * Loads data from an {@link android.net.Uri} for an Android resource (
 * {@value android.content.ContentResolver#SCHEME_ANDROID_RESOURCE}).
 *
 * <ol>
 *   <li>If you want an {@link java.io.InputStream} use {@link #streamFactory(Context)}
 *   <li>If you want an {@link android.content.res.AssetFileDescriptor} use {@link
 *       #assetFactory(Context)}.
 * </ol>
 *
 * @param <T> The type of data ({@link java.io.InputStream} or {@link
 *     android.content.res.AssetFileDescriptor}) that will be loaded for the given resource.
 */
public final class ResourceUriLoader<T> implements ModelLoader<Uri, T> {
    public final Context appContext;
    public final ModelLoader<Integer, T> delegate;

    public ResourceUriLoader(Context context, ModelLoader<Integer, T> delegate) {
        // Only the application context is kept; it supplies the package name and resources for
        // every lookup.
        this.appContext = context.getApplicationContext();
        this.delegate = delegate;
    }

    public static ModelLoaderFactory<Uri, AssetFileDescriptor> assetFactory(Context context) {
        return new FileDescriptorFactory(context);
    }

    public static ModelLoaderFactory<Uri, InputStream> streamFactory(Context context) {
        return new StreamFactory(context);
    }

    @Override
    public boolean canHandle(Uri model) {
        return isResourceUri(model);
    }

    /**
     * May return null, as loadUri does for URIs it cannot resolve.
     */
    @Override
    public LoadData<T> buildLoadData(Uri model, int width, int height, LoadOptions options) {
        return loadUri(model, width, height, options);
    }

    /**
     * Both checks must pass, so an android.resource URI whose authority is another package's name
     * is rejected.
     */
    public boolean isResourceUri(Uri uri) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())
                && appContext.getPackageName().equals(uri.getAuthority());
    }

    // 此方法用于加载 URI
    public ModelLoader.LoadData<T> loadUri(Uri uri, int width, int height, LoadOptions options) {
        // For example, a path of /123 gives the segments [123], which are read as an ID;
        // /drawable/icon gives [drawable, icon], which are read as a type and a name.
        List<String> segments = uri.getPathSegments();

        //  segments.size() == 1 表示通过资源 ID
        if (segments.size() == 1) {
            return loadById(uri, width, height, options);
        } else if (segments.size() == 2) {
            // segments.size() == 2 表示通过资源名称
            return loadByName(uri, width, height, options);
        } else if (Log.isLoggable("ResourceUriLoader", Log.WARN)) {
            uri.toString();
        }

        // Zero segments, or three or more, end here with null.
        return null;
    }

    public final ModelLoader.LoadData<T> loadById(Uri uri, int width, int height, LoadOptions options) {
        int resId;

        try {
            // 从路径段中提取资源 ID，并转化为 int 类型
            resId = Integer.parseInt(uri.getPathSegments().get(0));

            // Zero is never a valid resource ID, so a path of /0 returns null without calling the
            // delegate.
            if (resId == 0) {
                if (Log.isLoggable("ResourceUriLoader", Log.WARN)) {
                    uri.toString();
                }

                return null;
            }

            // 使用委托对象（可能是文件描述符加载器或流加载器）来加载资源数据
            return delegate.buildLoadData(resId, width, height, options);
        } catch (NumberFormatException e) {
            // A segment such as icon fails parseInt and lands here, also giving null.
            if (Log.isLoggable("ResourceUriLoader", Log.WARN)) {
                Objects.toString(uri);
            }

            return null;
        }
    }

    public final ModelLoader.LoadData<T> loadByName(Uri uri, int width, int height, LoadOptions options) {
        List<String> segments = uri.getPathSegments();
        // The first segment is the resource type and the second is its entry name.
        String type = segments.get(0);
        String name = segments.get(1);
        // 通过资源名称查找资源 ID
        int id = appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
        // getIdentifier returns 0 when this package has no resource of that type and name, and
        // that leads to null.
        if (id == 0) {
            if (Log.isLoggable("ResourceUriLoader", Log.WARN)) {
                uri.toString();
            }

            return null;
        }

        return delegate.buildLoadData(id, width, height, options);
    }

    /**
     * Factory for loading {@link AssetFileDescriptor AssetFileDescriptors} from Uris for Android
     * resources.
     */
    public static final class FileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor> {
        public final Context context;

        public FileDescriptorFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Each build makes a new loader whose delegate is the multi-model factory's loader
            // from Integer to AssetFileDescriptor.
            return new ResourceUriLoader<>(context, multiFactory.buildModelLoader(Integer.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory for loading {@link InputStream InputStreams} from Uris for Android resources.
     */
    public static final class StreamFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public StreamFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Works like the descriptor factory, but its delegate loads from Integer to
            // InputStream.
            return new ResourceUriLoader<>(context, multiFactory.buildModelLoader(Integer.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
