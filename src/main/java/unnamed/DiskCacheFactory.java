/*
 * Abstract DiskCache.Factory that asks a DirectoryProvider for a directory, creates it if needed,
 * and builds a DiskCacheStore limited to maxSize there. A null directory, or a directory that
 * cannot be created, yields null instead of a cache.
 */
package unnamed;

import java.io.File;

public abstract class DiskCacheFactory implements DiskCache.Factory
{

    public final long maxSize;
    public final DirectoryProvider directoryProvider;

    public DiskCacheFactory(DirectoryProvider directoryProvider1, long maxSize1)
    {
        maxSize = maxSize1;
        directoryProvider = directoryProvider1;
    }

    @Override
    public DiskCache build()
    {
        File file = directoryProvider.getDirectory();
        if(file == null) return null;
        // isDirectory is checked first so an existing directory skips mkdirs, which returns false
        // when it creates nothing.
        if(file.isDirectory() || file.mkdirs()) return DiskCacheStore.create(file, maxSize);

        return null;
    }

    public static interface DirectoryProvider
    {
        File getDirectory();
    }
}
