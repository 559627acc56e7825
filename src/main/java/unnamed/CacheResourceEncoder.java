/*
 * Writes the payload of a decoded resource to a cache file and reports the SOURCE encode strategy.
 * encode casts the incoming object to DecodeResult and passes it to writeResource, which unwraps
 * the CachedPayload and writes its data.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.ResourceEncoder;

public class CacheResourceEncoder implements ResourceEncoder {

    @Override
    public boolean encode(Object data, File file, LoadOptions loadOptions) {
        DecodeResult resource = (DecodeResult) data;
        return writeResource(resource, file, loadOptions);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(LoadOptions loadOptions) {
        return EncodeStrategy.SOURCE;
    }

    public boolean writeResource(DecodeResult object, File file, LoadOptions loadOptions){
        CachedPayload payload = (CachedPayload) object.get();
        try {
            FileUtils.write(payload.getData(),file);
            return true;
        } catch (IOException e) {
            // A failed write is reported as false rather than thrown, so callers only need to
            // check the return value.
            return false;
        }
    }


}
