package unnamed;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.UseCaseConfig;

/**
 * Extends {@link BaseCaptureOptionUnpacker} to extract image capture related options.
 */
public final class ImageCaptureOptionsUnpacker extends BaseCaptureOptionUnpacker {
    /**
     * Shared instance that uses a default CaptureModeMapper.
     */
    public static final ImageCaptureOptionsUnpacker DEFAULT =
            new ImageCaptureOptionsUnpacker(new CaptureModeMapper());

    public final CaptureModeMapper captureModeMapper;

    public ImageCaptureOptionsUnpacker(CaptureModeMapper captureModeMapper) {
        this.captureModeMapper = captureModeMapper;
    }

    /**
     * Extracts options supported by {@link ImageCaptureConfig}.
     *
     * @param config         The config from which to extract options.
     * @param captureBuilder Builder that will be populated with the implementation options.
     */
    @Override
    public void unpack(UseCaseConfig<?> config,
                       CaptureConfig.Builder captureBuilder) {
        // Base options are unpacked before the type check, so a non-image config still fills
        // captureBuilder before the exception is thrown.
        super.unpack(config, captureBuilder);

        if (!(config instanceof ImageCaptureConfig)) {
            throw new IllegalArgumentException("config is not ImageCaptureConfig");
        }

        ImageCaptureConfig imageCaptureConfig = (ImageCaptureConfig) config;
        CaptureImplConfig.Builder builder = new CaptureImplConfig.Builder();

        // The mode mapper runs only when a capture mode was set explicitly.
        if (imageCaptureConfig.hasCaptureMode()) {
            captureModeMapper.applyCaptureMode(imageCaptureConfig.getCaptureMode(), builder);
        }

        // Implementation options are added even when no capture mode was applied.
        captureBuilder.addImplementationOptions(builder.build());
    }
}
