package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

public class CaptureRequestConfig implements ReadableConfig {

    public Config config;

    public CaptureRequestConfig(Config config) {
        this.config = config;
    }

    public static class Builder {
        public MutableOptionsBundle optionsBundle = MutableOptionsBundle.create();

        /**
         * Stores a CaptureRequest parameter under the option derived from its key.
         *
         * @param key The CaptureRequest key to set.
         * @param value The value to set.
         */
        public Builder addCaptureRequestOption(CaptureRequest.Key key, Object value) {
            Config.Option option = camera2OptionFor(key);
            optionsBundle.insertOption(option, value);
            return this;
        }

        /**
         * Returns an instance of {@link CaptureRequestConfig}.
         */
        public CaptureRequestConfig build() {
            return new CaptureRequestConfig(OptionsBundle.from(optionsBundle));
        }
    }

    /**
     * Returns the wrapped config.
     */
    @Override
    public Config getConfig() {
        return config;
    }

    /**
     * Transforms a {@link CaptureRequest.Key} object to a {@link Config.Option} object.
     *
     * @param key The CaptureRequest key to transform.
     */
    public static Config.Option camera2OptionFor(CaptureRequest.Key key) {
        return Config.Option.create("camera2.captureRequest.option." + key.getName(), Object.class, key);
    }
}
