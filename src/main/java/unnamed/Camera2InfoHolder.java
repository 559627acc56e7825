/*
 * Resolves the Camera2 camera id from either a Camera2CameraInfo or a Camera2Implementation,
 * depending on which constructor built the holder. fromCameraInfo finds the holder behind a
 * generic CameraInfo.
 */
package unnamed;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.camera2.interop.Camera2CameraInfo;

public final class Camera2InfoHolder {
    public Camera2CameraInfo cameraInfoImpl;
    public Camera2Implementation camera2Impl;

    public Camera2InfoHolder(Camera2Implementation implementation) {
        this.camera2Impl = implementation;
    }

    public static Camera2InfoHolder fromCameraInfo(CameraInfo info) {
        if (info instanceof Camera2CameraInfo)
            return ((Camera2CameraInfo) info).getInfoHolder();

        // Any other CameraInfo must also be a CameraInfoInternal, or this cast throws
        // ClassCastException.
        CameraInfoInternal internal = ((CameraInfoInternal) info).getImplementation();
        Preconditions3.checkArgument(internal instanceof Camera2Implementation, "CameraInfo doesn't contain Camera2 implementation.");
        return ((Camera2Implementation) internal).getInfoHolder();
    }

    public String getCameraId() {
        Camera2CameraInfo cameraInfo = this.cameraInfoImpl;
        // A holder built from a Camera2CameraInfo uses that source; otherwise the implementation
        // passed to the other constructor supplies the id.
        if (cameraInfo != null) {
            return cameraInfo.getCameraId();
        } else {
            return this.camera2Impl.getCameraId();
        }
    }

    public Camera2InfoHolder(Camera2CameraInfo cameraInfo) {
        this.cameraInfoImpl = cameraInfo;
    }
}
