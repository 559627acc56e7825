/*
 * Creates MediaCodec encoders from an EncoderConfig's MIME type and looks up their MediaCodecInfo.
 * Up to ten entries are cached by MIME type, so later lookups skip creating a codec.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.util.LruCache;

import java.io.IOException;
import androidx.camera.video.internal.encoder.EncoderConfig;

public abstract class EncoderUtils {
    public static final LruCache encoderInfoCache = new LruCache(10);

    public static MediaCodec createEncoder(EncoderConfig config) throws EncoderException {
        return createEncoderByType(config.getMimeType());
    }

    public static MediaCodec createEncoderByType(String str) throws EncoderException {
        try {
            return MediaCodec.createEncoderByType(str);
        } catch (IOException | IllegalArgumentException e) {
            throw new EncoderException(e);
        }
    }

    public static MediaCodecInfo getEncoderInfo(EncoderConfig encoderConfig) throws EncoderException {
        String mimeType = encoderConfig.getMimeType();
        MediaCodecInfo mediaCodecInfo;
        synchronized(encoderInfoCache) {
            mediaCodecInfo = (MediaCodecInfo) encoderInfoCache.get(mimeType);
        }
        if (mediaCodecInfo != null) {
            return mediaCodecInfo;
        }
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = createEncoderByType(mimeType);
            MediaCodecInfo codecInfo = mediaCodec.getCodecInfo();
            synchronized(encoderInfoCache) {
                encoderInfoCache.put(mimeType, codecInfo);
            }
            return codecInfo;
        } finally {
            if (mediaCodec != null) {
                mediaCodec.release();
            }
        }
    }
}
