/*
 * Passes a lost-buffer event for one request, output surface and frame number straight to the
 * capture callback's onCaptureBufferLost, with no logic of its own.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

public abstract class CaptureBufferLostDispatcher {

    /**
     * Forwards a lost capture buffer to the given callback.
     */
    public static void dispatchBufferLost(
            final CameraCaptureSession.CaptureCallback callback,
            final CameraCaptureSession session,
            final CaptureRequest request,
            final Surface target,
            final long frameNumber) {
        callback.onCaptureBufferLost(session, request, target, frameNumber);
    }
}
