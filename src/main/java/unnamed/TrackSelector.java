/*
 * Base for media3 track selection: subclasses build selections and hold parameters, while this
 * class keeps the listener and controller set by attach. attach must come before getController,
 * and detach clears both so attach can run again. The notify methods do nothing while detached.
 */
package unnamed;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RendererCapabilities;

public abstract class TrackSelector {

    public SelectorController controller;
    public TrackListener listener;

    public interface TrackListener {
        void onInvalidate();
        void onRendererReady(Renderer renderer);
    }

    public abstract TrackSelectionParameters getParameters();

    public abstract RendererCapabilities.a_2 getRendererCapabilities();

    public abstract boolean isEnabled();

    public abstract void onPlaybackInfo(PlaybackAttributes info);

    public abstract TrackSelectionResult createTrackSelection(
            RendererCapabilities[] rendererCapabilities,
            TrackGroups trackGroups,
            androidx.media3.exoplayer.source.l.b mediaPeriodId,
            androidx.media3.common.f timeline) throws ExoPlaybackException;

    public abstract void setOption(Object option);

    public abstract void setParameters(TrackSelectionParameters parameters);

    public void attach(TrackListener listener, SelectorController controller) {
        // checkState requires that no listener is attached yet.
        AssertUtil.checkState(this.listener == null);
        this.listener = listener;
        this.controller = controller;
    }

    public void detach() {
        this.listener = null;
        this.controller = null;
    }

    public final void notifyStart() {
        // Read once into a local so the null check and the call use the same listener.
        TrackListener listener = this.listener;
        if (listener != null) {
            listener.onInvalidate();
        }
    }

    public final void notifyRendererReady(Renderer renderer) {
        TrackListener listener = this.listener;
        if (listener != null) {
            listener.onRendererReady(renderer);
        }
    }

    public final SelectorController getController() {
        // The controller is null before attach and after detach, and it passes through
        // AssertUtil.checkNotNull here.
        return (SelectorController) AssertUtil.checkNotNull(this.controller);
    }
}
