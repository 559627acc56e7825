/*
 * Maps a CameraX capture type plus an integer mode to an integer code. The two methods differ only
 * for image capture outside mode 2.
 */
package unnamed;

import androidx.camera.core.impl.UseCaseConfigFactory;

public abstract class CaptureModeMapper {
    public static int getCaptureMode(UseCaseConfigFactory.CaptureType type, int mode) {
        switch (type) {
            case IMAGE_CAPTURE:
                return mode == 2 ? 5 : 2;
            case VIDEO_CAPTURE:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Example: IMAGE_CAPTURE with mode 0 gives 1 here but 2 from getCaptureMode. Mode 2 gives 5
     * from both, and any type other than image or video capture gives 1.
     */
    public static int getCaptureModeFallback(UseCaseConfigFactory.CaptureType type, int mode) {
        switch (type) {
            case IMAGE_CAPTURE:
                return mode == 2 ? 5 : 1;
            case VIDEO_CAPTURE:
                return 3;
            default:
                return 1;
        }
    }
}
