/*
 * Builds an audio encoder configuration from the values stored by the constructor. get() takes the
 * encoder name, timebase, channel count and sample rate as given. It passes the int field to
 * setProfile. It derives the bitrate from the source settings and the AudioSpec's bitrate range.
 */
package unnamed;

import android.util.Range;

import androidx.camera.core.Logger;
import androidx.camera.core.impl.Timebase;
import androidx.camera.video.AudioSpec;

public final class AudioEncoderConfigResolver implements ValueSupplier {
    public final String encoderName;
    /**
     * Passed to the builder through setProfile; the bitrate that get() sets comes from the
     * calculation instead.
     */
    public final int bitrate;
    public final Timebase timebase;
    public final AudioSpec audioSpec;
    public final AudioSourceSettings encoderProfiles;

    
    public AudioEncoderConfigResolver(
            String encoderName,
            int bitrate,
            Timebase timebase,
            AudioSpec audioSpec,
            AudioSourceSettings encoderProfiles) {
        this.encoderName = encoderName;
        this.bitrate = bitrate;
        this.timebase = timebase;
        this.audioSpec = audioSpec;
        this.encoderProfiles = encoderProfiles;
    }

    
    @Override
    public AudioEncoderSettings get() {


        // Calculate the audio bitrate using the utility method.
        Range<Integer> supportedBitrateRange = audioSpec.b();
        // Logged on every call to get(), because the bitrate is always derived here.
        Logger.d("AudioEncCfgDefaultRslvr", "Using fallback AUDIO bitrate");

        // Passes a base of 156000 bps tied to a reference of 2 channels and 48000 Hz, along with
        // the source's actual channel count and sample rate and the spec's supported range.
        int calculatedBitrate = AudioBitrates.scaleAndClamp(
                156000,
                encoderProfiles.getChannelCount(),
                2,
                encoderProfiles.getSampleRate(),
                48000,
                supportedBitrateRange
        );

        // Build and return the final configuration.
        return AudioEncoderSettings.builder()
                .setEncoderName(encoderName)
                .setProfile(bitrate)
                .setTimebase(timebase)
                .setChannelCount(encoderProfiles.getChannelCount())
                .setSampleRate(encoderProfiles.getSampleRate())
                .setBitrate(calculatedBitrate)
                .build();
    }
}
