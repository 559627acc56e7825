/*
 * Codec decode exception that also records which output surface was in use, by identity hash code,
 * and whether it was valid when the exception was created.
 */
package unnamed;

import android.view.Surface;

import androidx.annotation.Nullable;

public class SurfaceRenderException extends CodecDecodeException {
    public final int surfaceIdentityHashCode;
    public final boolean isSurfaceValid;

    public SurfaceRenderException(Throwable cause, @Nullable CodecInfo rendererConfiguration, @Nullable Surface output) {
        super(cause, rendererConfiguration);
        surfaceIdentityHashCode = System.identityHashCode(output);
        // A null surface counts as valid, and its identity hash code is 0.
        isSurfaceValid = output == null || output.isValid();
    }

}
