/*
 * Decides, from the camera's quirk set, which CaptureRequest values replace the defaults of a
 * capture template. The constructor reads the two quirks once into final flags.
 * getRequestOverrides then maps a template number to a read-only map of overrides.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import androidx.camera.core.impl.Quirks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CaptureRequestQuirks {

    /**
     * Whether the device has {@link CaptureIntentPreviewQuirk} or not.
     */
    public final boolean hasCaptureIntentPreviewQuirk;

    /**
     * Whether the device has {@link ImageCaptureFailedForVideoSnapshotQuirk} or not.
     */
    public final boolean hasVideoSnapshotFailureQuirk;

    public CaptureRequestQuirks(Quirks cameraQuirks) {
        hasCaptureIntentPreviewQuirk = CaptureIntentPreviewQuirk.b(cameraQuirks);
        hasVideoSnapshotFailureQuirk =
                cameraQuirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
    }

    /**
     * Return the customized Capture Request parameters to the capture template.
     */
    public Map<CaptureRequest.Key<?>, Object> getRequestOverrides(int template) {
        // With the preview-intent quirk, a TEMPLATE_RECORD request gets CONTROL_CAPTURE_INTENT set
        // to PREVIEW instead of the template's own intent.
        if (template == CameraDevice.TEMPLATE_RECORD && hasCaptureIntentPreviewQuirk) {
            Map<CaptureRequest.Key<?>, Object> overrides = new HashMap<>();
            overrides.put(CaptureRequest.CONTROL_CAPTURE_INTENT,
                    CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW);
            return Collections.unmodifiableMap(overrides);
        } else if (template == CameraDevice.TEMPLATE_VIDEO_SNAPSHOT && hasVideoSnapshotFailureQuirk) {
            Map<CaptureRequest.Key<?>, Object> overrides = new HashMap<>();
            overrides.put(CaptureRequest.CONTROL_CAPTURE_INTENT,
                    CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE);
            return Collections.unmodifiableMap(overrides);
        } else {
            // Any other template, or a matching template without its quirk, gets an empty
            // immutable map, so the result never needs a null check.
            return Collections.emptyMap();
        }
    }
}
