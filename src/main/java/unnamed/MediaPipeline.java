/*
 * Interface for a pipeline exposing its child stages, duration, time scaling, enable switch and
 * playback parameter transform.
 */
package unnamed;

public interface MediaPipeline {
    PipelineStage[] getChildren();

    long getDuration();

    long scaleTime(long time);

    boolean setEnabled(boolean enabled);

    PlaybackParams transform(PlaybackParams params);
}
