/*
 * Loads one asset at a fixed path through the DataFetcher flow. loadData opens it with the
 * subclass's openAsset, keeps the result, and hands either the result or the IOException to the
 * callback. cleanup later passes the kept object to the subclass's closeResource and ignores close
 * errors. The data source is always reported as LOCAL.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;

public abstract class AssetLoader implements DataFetcher {
    public final AssetManager assets;
    public final String path;
    public Object cachedResource;

    public AssetLoader(AssetManager assetManager, String str) {
        this.assets = assetManager;
        this.path = str;
    }

    @Override
    public void cleanup() {
        Object obj = this.cachedResource;
        if (obj != null) {
            try {
                closeResource(obj);
            } catch (IOException e) {
                // closing failures are ignored
            }
        }
    }

    /**
     * Opening happens synchronously inside loadData, so no work is left running that could be
     * stopped here.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        try {
            Object openAsset = openAsset(this.assets, this.path);
            // The object is stored before the callback runs, so cleanup can still close it if the
            // consumer throws.
            this.cachedResource = openAsset;
            callback.onDataReady(openAsset);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public TargetInfo getDataSource() {
        return TargetInfo.LOCAL;
    }

    public abstract void closeResource(Object obj) throws IOException;

    public abstract Object openAsset(AssetManager assetManager, String str) throws IOException;
}
