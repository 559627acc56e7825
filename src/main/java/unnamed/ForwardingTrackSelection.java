/*
 * Base class that implements ExoTrackSelection by passing each call straight to a wrapped
 * selection, so subclasses override only the calls they change. Equality and hash code also come
 * from the delegate alone.
 */
package unnamed;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.List;

public abstract class ForwardingTrackSelection implements ExoTrackSelection {
    public final ExoTrackSelection delegate;

    /**
     * There is no null check: a null delegate is accepted, and each forwarded call on it then
     * throws NullPointerException.
     */
    public ForwardingTrackSelection(ExoTrackSelection trackSelection) {
        this.delegate = trackSelection;
    }

    @Override
    public boolean a(int index, long nowMs) {
        return this.delegate.a(index, nowMs);
    }

    @Override
    public int c() {
        return this.delegate.c();
    }

    @Override
    public boolean shouldCancelChunkLoad(long now, Chunk chunkIterator, List queue) {
        return delegate.shouldCancelChunkLoad(now, chunkIterator, queue);
    }

    @Override
    public void e() {
        this.delegate.e();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        // Any subclass counts, so two different forwarding subclasses over equal delegates compare
        // equal, while a bare delegate never equals its wrapper even though their hash codes
        // match.
        if(!(obj instanceof ForwardingTrackSelection)) {
            return false;
        }
        return this.delegate.equals(((ForwardingTrackSelection)obj).delegate);
    }

    @Override
    public int g(int index) {
        return this.delegate.g(index);
    }

    @Override
    public boolean h(int index, long nowMs) {
        return this.delegate.h(index, nowMs);
    }

    @Override
    public int hashCode() {
        // Matches equals, which also looks only at the delegate.
        return this.delegate.hashCode();
    }

    @Override
    public void onPlaybackSpeed(float speed) {
        this.delegate.onPlaybackSpeed(speed);
    }

    @Override
    public Object getSelectionData() {
        return this.delegate.getSelectionData();
    }

    @Override
    public void k() {
        this.delegate.k();
    }

    @Override
    public int l(int index) {
        return this.delegate.l(index);
    }

    @Override
    public int length() {
        return this.delegate.length();
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, MediaChunkIterator[] mediaChunks) {
        // The same queue list and chunk array objects are handed on, so the delegate sees any
        // changes the caller makes to them.
        this.delegate.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunks);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady) {
        this.delegate.onPlayWhenReadyChanged(playWhenReady);
    }

    @Override
    public void p() {
        this.delegate.p();
    }

    @Override
    public int evaluateQueueSize(long playbackPositionUs, List queue) {
        return this.delegate.evaluateQueueSize(playbackPositionUs, queue);
    }

    @Override
    public int r() {
        return this.delegate.r();
    }

    @Override
    public int t() {
        return this.delegate.t();
    }

    @Override
    public void u() {
        this.delegate.u();
    }

    /**
     * Returns the same reference as the public field.
     */
    public ExoTrackSelection getDelegate() {
        return this.delegate;
    }
}
