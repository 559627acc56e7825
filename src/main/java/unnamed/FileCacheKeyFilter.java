/*
 * Adapts a disk-cache write to FileCache.Writer. It captures the request key and load options and
 * passes them with the target file to resourceDiskCache.encode, whose boolean becomes the result.
 */
package unnamed;

import java.io.File;

public class FileCacheKeyFilter implements FileCache.Writer {
    public final LoadOptions config;
    public final Object requestKey;
    public final Handler2 resourceDiskCache;

    public FileCacheKeyFilter(Handler2 resourceDiskCache, Object requestKey, LoadOptions config) {
        this.resourceDiskCache = resourceDiskCache;
        this.requestKey = requestKey;
        this.config = config;
    }

    @Override
    public boolean accept(File file) {
        return this.resourceDiskCache.encode(this.requestKey, file, this.config);
    }
}
