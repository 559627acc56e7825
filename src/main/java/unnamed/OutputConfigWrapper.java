/*
 * Wraps a camera2 OutputConfiguration together with two extra per-output settings, the stream use
 * case and the physical camera id, inside an OutputConfigState that is held as the base class's
 * configObject. Adding surfaces and enabling surface sharing go straight to the platform
 * OutputConfiguration obtained from getOutputConfiguration. The extra settings are written only to
 * the state object and never to the platform configuration. Asking whether sharing is enabled
 * always throws, because this wrapper targets API 26 and above.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.Objects;

// 26版本：封装OutputConfiguration
public class OutputConfigWrapper extends OutputConfigBase {

    /**
     * Accepts any object, but the setters and getters cast configObject to OutputConfigState, so
     * passing anything else fails on first use.
     */
    public OutputConfigWrapper(Object configObject) {
        super(configObject);
    }

    public static OutputConfigWrapper of(OutputConfiguration outputConfig) {
        return new OutputConfigWrapper(new OutputConfigState(outputConfig));
    }

    /**
     * Convenience constructor that builds a fresh OutputConfiguration for one surface in the given
     * surface group.
     */
    public OutputConfigWrapper(int surfaceGroupId, Surface surface) {
        this(new OutputConfigState(new OutputConfiguration(surfaceGroupId, surface)));
    }

    @Override
    public void addSurface2(Surface surface) {
        ((OutputConfiguration) getOutputConfiguration()).addSurface(surface);
    }

    @Override
    public void setStreamUseCase(long streamUseCase) {
        ((OutputConfigState) configObject).streamUseCase = streamUseCase;
    }

    @Override
    public void setPhysicalCameraId(String physicalCameraId) {
        ((OutputConfigState) configObject).physicalCameraId = physicalCameraId;
    }

    @Override
    public String getPhysicalCameraId() {
        return ((OutputConfigState) configObject).physicalCameraId;
    }

    @Override
    public void enableSurfaceSharing2() {
        ((OutputConfiguration) getOutputConfiguration()).enableSurfaceSharing();
    }

    @Override
    public final boolean isSurfaceSharingEnabled2() {
        throw new AssertionError("isSurfaceSharingEnabled() should not be called on API >= 26");
    }

    @Override
    public Object getOutputConfiguration() {
        Preconditions3.checkState(configObject instanceof OutputConfigState);
        return ((OutputConfigState) configObject).outputConfiguration;
    }

    /**
     * {@link OutputConfiguration} 的内部包装类封装，添加了一些额外功能
     */
    public static final class OutputConfigState {
        public final OutputConfiguration outputConfiguration;
        /**
         * Starts at 1 until setStreamUseCase replaces it.
         */
        public long streamUseCase = 1L;
        public String physicalCameraId;

        public OutputConfigState(OutputConfiguration actual) {
            outputConfiguration = actual;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof OutputConfigState)) return false;
            OutputConfigState state = (OutputConfigState) obj;
            return Objects.equals(outputConfiguration, state.outputConfiguration)
                    && streamUseCase == state.streamUseCase
                    && Objects.equals(physicalCameraId, state.physicalCameraId);
        }

        @Override
        public int hashCode() {
            // The hash mixes the configuration, the camera id (0 when null) and the use case,
            // multiplying by 31 and XOR-ing at each step. For example, a null id gives 0 ^ (31 *
            // (31 ^ configHash)) before the use case is mixed in. The three fields are the same
            // ones equals compares.
            int result = 31 ^ outputConfiguration.hashCode();
            result = (physicalCameraId == null ? 0 : physicalCameraId.hashCode()) ^ (31 * result);
            result = Long.hashCode(streamUseCase) ^ (31 * result);
            return result;
        }
    }
}
