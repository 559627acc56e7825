/*
 * Decodes one data source by trying a list of ResourceDecoders in order until one returns a
 * result. Each decoder's LoadException is collected in a list borrowed from listPool. If no
 * decoder succeeds, all the collected exceptions are thrown together in one LoadException. load
 * always returns the list to the pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadPath {
    public final Class dataClass;
    public final List decodePaths;
    public final String failureMessage;
    public final ListPool listPool;

    public LoadPath(Class cls, Class cls2, Class cls3, List list, ListPool listPool) {
        this.dataClass = cls;
        this.listPool = listPool;
        this.decodePaths = (List) Checks.checkNotNull(list);
        // The failure message is built once, from the simple names of the three classes.
        this.failureMessage = "Failed LoadPath{" + cls.getSimpleName() + "->" + cls2.getSimpleName() + "->" + cls3.getSimpleName() + "}";
    }

    public DecodeResult load(com.bumptech.glide.load.data.a_2 data, LoadOptions options, int i, int i2, ResourceDecoder.DecodeCallback callback) throws LoadException {
        List list = (List) Checks.requireNonNull(this.listPool.get());
        try {
            // The finally block returns the list to the pool on both success and failure.
            return decodeAll(data, options, i, i2, callback, list);
        } finally {
            this.listPool.release(list);
        }
    }

    public final DecodeResult decodeAll(com.bumptech.glide.load.data.a_2 data, LoadOptions options, int i, int i2, ResourceDecoder.DecodeCallback callback, List throwables) throws LoadException {
        DecodeResult decodeResult = null;
        for (int i3 = 0; i3 < this.decodePaths.size(); i3++) {
            ResourceDecoder resourceDecoder = (ResourceDecoder) this.decodePaths.get(i3);
            try {
                // A decoder that returns null without throwing adds nothing to throwables, and the
                // next decoder is tried.
                decodeResult = resourceDecoder.decode(data, i, i2, options, callback);
            } catch (LoadException e) {
                throwables.add(e);
            }
            if (decodeResult != null) {
                break;
            }
        }
        if (decodeResult != null) {
            return decodeResult;
        }
        // The causes are copied because the pooled list is released in load's finally block.
        throw new LoadException(this.failureMessage, new ArrayList(throwables));
    }

    @Override
    public String toString() {
        return "LoadPath{decodePaths=" + Arrays.toString(this.decodePaths.toArray()) + "}";
    }
}
