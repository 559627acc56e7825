/*
 * Drives one renderer slot backed by a media3 primary renderer and an optional secondary one,
 * sending each call to the renderer that is enabled or that holds the requested stream. An int
 * state from 0 to 4 picks the current renderer: in states 0, 2 and 4 enable() targets the primary,
 * and in 1 and 3 the secondary. updateState() moves to 3, 2 or 4 depending on which renderers are
 * enabled, and advanceState() or switchRenderers() then settle on 0 or 1; disable() always ends in
 * 0. A holder of type k matches a renderer when that renderer's i() result equals the holder's c
 * entry at rendererIndex.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.e;
import androidx.media3.exoplayer.k;
import androidx.media3.exoplayer.source.SampleStream;

import java.io.IOException;
import java.util.Objects;

public class DualRendererController {
  public final Renderer primaryRenderer;
  /**
   * Set by enable() when it targets the primary and cleared after reset() or release(), so
   * resetRenderer resets the primary at most once per enable.
   */
  public boolean primaryNeedsReset;
  /**
   * Index into the per-renderer arrays of TrackInfo and into each holder's c array.
   */
  public final int rendererIndex;

  /**
   * May be null; each method that touches it either tests for null first or passes it through
   * Assertions.checkNotNull.
   */
  @Nullable public final Renderer secondaryRenderer;
  public boolean secondaryNeedsReset;

  /**
   * Values 2 and 4 count as active and 3 as switching streams; isBusy covers all three, so 0 and 1
   * are the idle states.
   */
  public int state;

  public DualRendererController(
      Renderer primaryRenderer,
      @Nullable Renderer secondaryRenderer,
      int rendererIndex) {
    this.primaryRenderer = primaryRenderer;
    this.rendererIndex = rendererIndex;
    this.secondaryRenderer = secondaryRenderer;
    this.state = 0;
    this.primaryNeedsReset = false;
    this.secondaryNeedsReset = false;
  }

  /**
   * Builds one Format per selection entry by calling f(i). A null selection gives an empty array,
   * so the loop and its checkNotNull never run.
   */
  public static Format[] getFormats(
      @Nullable androidx.media3.exoplayer.trackselection.c selections) {
    Format[] formats =
        new Format[selections != null ? selections.length() : 0];
    for (int i = 0; i < formats.length; i++) {
      formats[i] =
          ((androidx.media3.exoplayer.trackselection.c) Assertions.checkNotNull(selections)).f(i);
    }
    return formats;
  }

  /**
   * In media3 a renderer state of 0 means disabled, so both enabled and started renderers count
   * here.
   */
  public static boolean isEnabled(Renderer renderer) {
    return renderer.getState() != 0;
  }

  public final boolean isSwitchingStreams() {
    return this.state == 3;
  }

  /**
   * Applies the same check to the primary and then, if present, to the secondary.
   */
  public void updateStream(
      SampleStream stream,
      e layoutState,
      long lastModifiedTimeUs,
      boolean isRendererEnabled)
      throws ExoPlaybackException {
    updateRendererStream(
        this.primaryRenderer, stream, layoutState, lastModifiedTimeUs, isRendererEnabled);
    Renderer renderer = this.secondaryRenderer;
    if (renderer != null) {
      updateRendererStream(renderer, stream, layoutState, lastModifiedTimeUs, isRendererEnabled);
    }
  }

  /**
   * Renderers that are disabled are left untouched. An enabled renderer whose i() differs from the
   * given stream is disabled through layoutState; otherwise I(lastModifiedTimeUs, true) is called,
   * but only when isRendererEnabled is true.
   */
  public final void updateRendererStream(
      Renderer renderer,
      SampleStream stream,
      e layoutState,
      long lastModifiedTimeUs,
      boolean isRendererEnabled)
      throws ExoPlaybackException {
    if (isEnabled(renderer)) {
      if (stream != renderer.i()) {
        disableRenderer(renderer, layoutState);
      } else if (isRendererEnabled) {
        renderer.I(lastModifiedTimeUs, true);
      }
    }
  }

  /**
   * Trace: in state 4, setSwitchTarget(true) sends message 17 to the secondary and the state
   * becomes 0; in state 3, setSwitchTarget(false) messages the primary and the state becomes 1;
   * state 2 becomes 0 with no message; states 0 and 1 are left unchanged.
   */
  public void advanceState() throws ExoPlaybackException {
    int i = this.state;
    if (i == 3 || i == 4) {
      setSwitchTarget(i == 4);
      this.state = this.state != 4 ? 1 : 0;
    } else if (i == 2) {
      this.state = 0;
    }
  }

  /**
   * Resets only the chosen renderer, and only if its flag is set; clearing the flag makes a
   * repeated call a no-op.
   */
  public final void resetRenderer(boolean usePrimaryRenderer) {
    if (usePrimaryRenderer) {
      if (this.primaryNeedsReset) {
        this.primaryRenderer.reset();
        this.primaryNeedsReset = false;
      }
    } else if (this.secondaryNeedsReset) {
      ((Renderer) Assertions.checkNotNull(this.secondaryRenderer)).reset();
      this.secondaryNeedsReset = false;
    }
  }

  /**
   * The primary is chosen when there is no secondary, in state 3, or in state 0 with the primary
   * enabled; otherwise the secondary is chosen. A position reset happens only if the slot was
   * enabled in the old selection and B() is false, and then only when the slot is disabled in the
   * new selection, its configuration changed (Objects.equals also treats two nulls as equal),
   * getTrackType() returns -2, or the controller is busy.
   */
  public void maybeResetPosition(
      TrackInfo oldTrackSelection, TrackInfo newTrackSelection, long positionUs) {
    boolean wasEnabled = oldTrackSelection.isRendererEnabled(this.rendererIndex);
    boolean isEnabled = newTrackSelection.isRendererEnabled(this.rendererIndex);
    Renderer rendererToReset =
        (this.secondaryRenderer == null ||
                (this.state == 3 || (this.state == 0 && isEnabled(this.primaryRenderer))))
            ? this.primaryRenderer
            : (Renderer) Assertions.checkNotNull(this.secondaryRenderer);
    if (wasEnabled && !rendererToReset.B()) {
      boolean isTransitioning = getTrackType() == -2;
      RendererConfiguration oldConfig =
          oldTrackSelection.rendererConfigurations[this.rendererIndex];
      RendererConfiguration newConfig =
          newTrackSelection.rendererConfigurations[this.rendererIndex];
      if (!isEnabled ||
          !Objects.equals(newConfig, oldConfig) || isTransitioning || isBusy()) {
        resetRendererPosition(rendererToReset, positionUs);
      }
    }
  }

  /**
   * Calls x() on the renderer that holds the layout's stream; checkNotNull fails when neither
   * renderer holds it.
   */
  public void maybeThrowError(k trackLayout) throws IOException {
    ((Renderer) Assertions.checkNotNull(getRendererForStream(trackLayout))).x();
  }

  /**
   * Clearing both flags afterwards keeps a later resetRenderer call from resetting a released
   * renderer.
   */
  public void release() {
    this.primaryRenderer.release();
    this.primaryNeedsReset = false;
    Renderer renderer = this.secondaryRenderer;
    if (renderer != null) {
      renderer.release();
      this.secondaryNeedsReset = false;
    }
  }

  /**
   * Each enabled renderer gets h(positionUs, elapsedRealtimeUs), so both can run in one call.
   */
  public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
    if (isEnabled(this.primaryRenderer)) {
      this.primaryRenderer.h(positionUs, elapsedRealtimeUs);
    }
    if (this.secondaryRenderer != null && isEnabled(this.secondaryRenderer)) {
      this.secondaryRenderer.h(positionUs, elapsedRealtimeUs);
    }
  }

  /**
   * Both calls always run, so the secondary's side effects happen even when the primary's result
   * is kept. A primary result of 1 defers to the secondary's result; any other primary result
   * wins. Example: primary 1 and secondary 3 gives 3; primary 0 and secondary 3 gives 0.
   */
  public int readData(
      k outputArray,
      TrackInfo trackInfo,
      e layoutState) {
    int primaryResult = readRenderer(this.primaryRenderer, outputArray, trackInfo, layoutState);
    int secondaryResult =
        readRenderer(this.secondaryRenderer, outputArray, trackInfo, layoutState);
    return primaryResult == 1 ? secondaryResult : primaryResult;
  }

  public final int readRenderer(
      Renderer renderer,
      k outputArray,
      TrackInfo trackInfo,
      e layoutState) {
    // Returns 1 for a missing or disabled renderer, for the primary while active (state 2 or 4),
    // and for the secondary while switching (state 3).
    if (renderer == null ||
        !isEnabled(renderer) ||
        (renderer == this.primaryRenderer && isActive()) ||
        (renderer == this.secondaryRenderer && isSwitchingStreams())) {
      return 1;
    }
    boolean streamChanged = renderer.i() != outputArray.c[this.rendererIndex];
    boolean rendererWasEnabled = trackInfo.isRendererEnabled(this.rendererIndex);
    // A slot enabled in trackInfo whose renderer still holds the same stream needs nothing, so 1
    // is returned.
    if (rendererWasEnabled && !streamChanged) {
      return 1;
    }
    // When B() is false the renderer gets w(...) with the selected formats and the holder's
    // stream, and the result is 3.
    if (!renderer.B()) {
      renderer.w(
          getFormats(trackInfo.selections[this.rendererIndex]),
          (SampleStream) Assertions.checkNotNull(outputArray.c[this.rendererIndex]),
          outputArray.n(),
          outputArray.m(),
          outputArray.h.a);
      return 3;
    }
    // When d() is true the renderer is disabled; it is also reset if the slot is not enabled in
    // trackInfo or the controller is busy. Otherwise the method falls through and returns 0.
    if (renderer.d()) {
      disableRenderer(renderer, layoutState);
      if (!rendererWasEnabled || isBusy()) {
        resetRenderer(renderer == this.primaryRenderer);
      }
      return 1;
    }
    return 0;
  }

  /**
   * Because resetRenderer checks the flags, only disabled renderers that were enabled since their
   * last reset are actually reset.
   */
  public void resetIdleRenderers() {
    if (!isEnabled(this.primaryRenderer)) {
      resetRenderer(true);
    }
    Renderer renderer = this.secondaryRenderer;
    if (renderer != null && !isEnabled(renderer)) {
      resetRenderer(false);
    }
  }

  /**
   * Does nothing when no renderer holds the holder's stream.
   */
  public void resetStreamPosition(k holder, long lastModifiedTimeUs, boolean isRendererEnabled)
      throws ExoPlaybackException {
    Renderer renderer = getRendererForStream(holder);
    if (renderer != null) {
      renderer.I(lastModifiedTimeUs, isRendererEnabled);
    }
  }

  public void resetPositions(long positionUs) {
    // The primary is skipped while active (state 2 or 4), and the secondary while switching (state
    // 3).
    if (isEnabled(this.primaryRenderer) && this.state != 4 && this.state != 2) {
      resetRendererPosition(this.primaryRenderer, positionUs);
    }
    if (this.secondaryRenderer != null &&
        isEnabled(this.secondaryRenderer) &&
        this.state != 3) {
      resetRendererPosition(this.secondaryRenderer, positionUs);
    }
  }

  /**
   * checkNotNull fails when neither renderer holds the holder's stream.
   */
  public void resetRendererForStream(k holder, long positionUs) {
    Renderer renderer = (Renderer) Assertions.checkNotNull(getRendererForStream(holder));
    resetRendererPosition(renderer, positionUs);
  }

  /**
   * Every renderer gets o(); a ResettableRenderer also gets resetPosition with the same position.
   */
  public final void resetRendererPosition(Renderer renderer, long positionUs) {
    renderer.o();
    if (renderer instanceof ResettableRenderer) {
      ((ResettableRenderer) renderer).resetPosition(positionUs);
    }
  }

  /**
   * Forwarded to both renderers whether or not they are enabled.
   */
  public void setPlaybackSpeed(float currentPlaybackSpeed, float targetPlaybackSpeed)
      throws ExoPlaybackException {
    this.primaryRenderer.M(currentPlaybackSpeed, targetPlaybackSpeed);
    if (this.secondaryRenderer != null) {
      this.secondaryRenderer.M(currentPlaybackSpeed, targetPlaybackSpeed);
    }
  }

  /**
   * Sent to both renderers as message 18.
   */
  public void setPayload(Payload2 payload) throws ExoPlaybackException {
    this.primaryRenderer.v(18, payload);
    if (this.secondaryRenderer != null) {
      this.secondaryRenderer.v(18, payload);
    }
  }

  public void setPlaybackParameters(androidx.media3.common.f playbackParameters) {
    this.primaryRenderer.G(playbackParameters);
    if (this.secondaryRenderer != null) {
      this.secondaryRenderer.G(playbackParameters);
    }
  }

  /**
   * Message 7 goes to both renderers, but only when getTrackType() returns 2 or 4.
   */
  public void setSecondaryMessage(RendererMessage message) throws ExoPlaybackException {
    if (getTrackType() == 2 || getTrackType() == 4) {
      this.primaryRenderer.v(7, message);
      if (this.secondaryRenderer != null) {
        this.secondaryRenderer.v(7, message);
      }
    }
  }

  /**
   * Applies only when the track type is 2. In states 4 and 1 message 1 goes to the secondary
   * alone; in every other state it goes to the primary alone.
   */
  public void setOutputSurface(@Nullable Object outputSurface) throws ExoPlaybackException {
    if (getTrackType() == 2) {
      if (this.state == 4 || this.state == 1) {
        ((Renderer) Assertions.checkNotNull(this.secondaryRenderer))
            .v(1, outputSurface);
      } else {
        this.primaryRenderer.v(1, outputSurface);
      }
    }
  }

  /**
   * Message 2 goes to both renderers, only for track type 1.
   */
  public void setVolume(float volume) throws ExoPlaybackException {
    if (getTrackType() == 1) {
      this.primaryRenderer.v(2, volume);
      if (this.secondaryRenderer != null) {
        this.secondaryRenderer.v(2, volume);
      }
    }
  }

  /**
   * In media3 a renderer state of 1 means enabled but not started. At most one renderer is
   * started, and the primary is tried first; state 4 excludes the primary and state 3 excludes the
   * secondary.
   */
  public void startRenderers() {
    if (this.primaryRenderer.getState() == 1 && this.state != 4) {
      this.primaryRenderer.start();
    } else if (this.secondaryRenderer != null &&
        this.secondaryRenderer.getState() == 1 && this.state != 3) {
      this.secondaryRenderer.start();
    }
  }

  /**
   * checkState makes this fail in states 2, 3 and 4. Primary enabled gives 3; neither renderer
   * enabled (or no secondary) gives 2; only the secondary enabled gives 4.
   */
  public void updateState() {
    Assertions.checkState(!isBusy());
    if (isEnabled(this.primaryRenderer)) {
      this.state = 3;
    } else if (this.secondaryRenderer == null ||
        !isEnabled(this.secondaryRenderer)) {
      this.state = 2;
    } else {
      this.state = 4;
    }
  }

  public void stopRenderers() {
    if (isEnabled(this.primaryRenderer)) {
      stopRenderer(this.primaryRenderer);
    }
    if (this.secondaryRenderer != null &&
        isEnabled(this.secondaryRenderer)) {
      stopRenderer(this.secondaryRenderer);
    }
  }

  /**
   * Returns false when no renderer matches; otherwise returns the matching renderer's C(end).
   */
  public boolean hasReadStreamToEnd(k trackLayout, long end) {
    Renderer renderer = getRendererForStream(trackLayout);
    return renderer != null && renderer.C(end);
  }

  /**
   * Returns true when no renderer matches, or when any of k(), isReady() or d() is true for the
   * matching one.
   */
  public boolean isRendererReadyOrEnded(k trackLayout) {
    Renderer renderer = getRendererForStream(trackLayout);
    return renderer == null ||
        renderer.k() ||
        renderer.isReady() ||
        renderer.d();
  }

  /**
   * Sends message 17 to one renderer with the other as its payload; the flag picks the direction.
   * Both directions need a secondary.
   */
  public final void setSwitchTarget(boolean isSwitched) throws ExoPlaybackException {
    if (isSwitched) {
      ((Renderer) Assertions.checkNotNull(this.secondaryRenderer))
          .v(17, this.primaryRenderer);
    } else {
      this.primaryRenderer.v(17, Assertions.checkNotNull(this.secondaryRenderer));
    }
  }

  public void disable(e layoutState) throws ExoPlaybackException {
    disableRenderer(this.primaryRenderer, layoutState);
    if (this.secondaryRenderer != null) {
      // This is evaluated before disableRenderer runs, because disabling changes the secondary's
      // state and isEnabled would then report false.
      boolean shouldUpdateRefresh = isEnabled(this.secondaryRenderer) && this.state != 3;
      disableRenderer(this.secondaryRenderer, layoutState);
      resetRenderer(false);
      if (shouldUpdateRefresh) {
        setSwitchTarget(true);
      }
    }
    this.state = 0;
  }

  /**
   * Does nothing unless busy. Trace: state 4 disables and resets the primary, then moves to 1;
   * state 2 does the same to the primary and moves to 0; state 3 disables and resets the secondary
   * and moves to 0.
   */
  public void switchRenderers(final e layoutState) {
    if (!isBusy()) {
      return;
    }
    boolean newStateIsPrimary = this.state == 4 || this.state == 2;
    boolean primaryWasActive = this.state == 4;
    disableRenderer(
        newStateIsPrimary
            ? this.primaryRenderer
            : (Renderer) Assertions.checkNotNull(this.secondaryRenderer), layoutState);
    resetRenderer(newStateIsPrimary);
    this.state = primaryWasActive ? 1 : 0;
  }

  /**
   * checkState rejects renderers not owned by this controller. An already disabled renderer
   * returns early; otherwise layoutState.a is called, a started renderer is stopped, and e() runs
   * last.
   */
  public final void disableRenderer(Renderer renderer, final e layoutState) {
    Assertions.checkState(this.primaryRenderer == renderer || this.secondaryRenderer == renderer);
    if (!isEnabled(renderer)) {
      return;
    }
    layoutState.a(renderer);
    stopRenderer(renderer);
    renderer.e();
  }

  /**
   * States 0, 2 and 4 target the primary and 1 and 3 the secondary, matching
   * isCurrentRendererEnabled. The flag is set before y() runs, so it stays set even if y() throws.
   * layoutState.d is called only after y() returns.
   */
  public void enable(
      RendererConfiguration rendererConfiguration,
      androidx.media3.exoplayer.trackselection.c trackSelection,
      SampleStream streamToEnable,
      long positionUs,
      boolean joining,
      boolean mayRenderStartOfStream,
      long startPositionUs,
      long lastModifiedTimeUs,
      androidx.media3.exoplayer.source.l.b mediaPeriodId,
      final e layoutState)
      throws ExoPlaybackException {
    Format[] formats = getFormats(trackSelection);
    boolean transition =
        this.state == 0 || this.state == 2 || this.state == 4;
    if (transition) {
      this.primaryNeedsReset = true;
    } else {
      this.secondaryNeedsReset = true;
    }
    Renderer renderer =
        transition ? this.primaryRenderer : (Renderer) Assertions.checkNotNull(this.secondaryRenderer);
    renderer.y(
        rendererConfiguration,
        formats,
        streamToEnable,
        positionUs,
        joining,
        mayRenderStartOfStream,
        startPositionUs,
        lastModifiedTimeUs,
        mediaPeriodId);
    layoutState.d(renderer);
  }

  /**
   * Only one renderer is signalled: the primary if it is enabled, otherwise an enabled secondary.
   */
  public void signalEndOfStream() {
    if (isEnabled(this.primaryRenderer)) {
      this.primaryRenderer.n();
    } else if (this.secondaryRenderer != null &&
        isEnabled(this.secondaryRenderer)) {
      this.secondaryRenderer.n();
    }
  }

  /**
   * In media3 a renderer state of 2 means started; enabled but unstarted renderers are left alone.
   */
  public final void stopRenderer(Renderer renderer) {
    if (renderer.getState() == 2) {
      renderer.stop();
    }
  }

  /**
   * Result ranges from 0 to 2.
   */
  public int getEnabledRendererCount() {
    int count = isEnabled(this.primaryRenderer) ? 1 : 0;
    return count +
        ((this.secondaryRenderer != null &&
                isEnabled(this.secondaryRenderer))
            ? 1
            : 0);
  }

  /**
   * Takes the minimum of F(...) over the enabled renderers; with none enabled the result is
   * Long.MAX_VALUE.
   */
  public long getNextSyncTime(long lastModifiedTimeUs, long renderTimeUs) {
    long nextSyncTime =
        isEnabled(this.primaryRenderer)
            ? this.primaryRenderer.F(lastModifiedTimeUs, renderTimeUs)
            : Long.MAX_VALUE;
    if (this.secondaryRenderer != null &&
        isEnabled(this.secondaryRenderer)) {
      nextSyncTime =
          Math.min(nextSyncTime,
              this.secondaryRenderer.F(lastModifiedTimeUs, renderTimeUs));
    }
    return nextSyncTime;
  }

  /**
   * Calls P() on the renderer that holds the holder's stream.
   */
  public long getReadingPosition(k holder) {
    return ((Renderer) getRendererForStream(holder)).P();
  }

  /**
   * Returns null for a null holder or a null stream entry. The primary is checked first, and the
   * secondary only when its i() equals the entry.
   */
  @Nullable
  public final Renderer getRendererForStream(@Nullable k holder) {
    if (holder == null || holder.c[this.rendererIndex] == null) {
      return null;
    }
    if (this.primaryRenderer.i() == holder.c[this.rendererIndex]) {
      return this.primaryRenderer;
    }
    return (this.secondaryRenderer == null ||
            this.secondaryRenderer.i() != holder.c[this.rendererIndex])
        ? null
        : this.secondaryRenderer;
  }

  /**
   * Read from the primary only, so both renderers are treated as one track type.
   */
  public int getTrackType() {
    return this.primaryRenderer.f();
  }

  public void sendMessage(int messageId, @Nullable Object payload, k holder)
      throws ExoPlaybackException {
    Renderer renderer = (Renderer) Assertions.checkNotNull(getRendererForStream(holder));
    renderer.v(messageId, payload);
  }

  /**
   * Both renderers must pass; canUseStream lets a missing secondary pass.
   */
  public boolean isStreamCompatible(k holder) {
    return canUseStream(holder, this.primaryRenderer) &&
        canUseStream(holder, this.secondaryRenderer);
  }

  /**
   * True for a null renderer or one whose i() is null. True when i() equals the holder's entry and
   * that entry is null, k() is true or the next stream can be read; otherwise true only if the
   * layout from holder.k() exists and its entry equals i().
   */
  public final boolean canUseStream(k holder, @Nullable Renderer renderer) {
    if (renderer == null) {
      return true;
    }
    SampleStream rendererStream = holder.c[this.rendererIndex];
    if (renderer.i() != null) {
      if (renderer.i() == rendererStream &&
          (rendererStream == null ||
              renderer.k() ||
              canReadNextStream(renderer, holder))) {
        return true;
      }
      k prevLayout = holder.k();
      return prevLayout != null &&
          prevLayout.c[this.rendererIndex] == renderer.i();
    }
    return true;
  }

  /**
   * Needs holder.h.g, a non-null next layout with f set, and either a ResettableRenderer or
   * SpecialRenderer, or P() at least nextLayout.n().
   */
  public final boolean canReadNextStream(Renderer renderer, k holder) {
    k nextLayout = holder.k();
    return holder.h.g &&
        nextLayout != null &&
        nextLayout.f &&
        (renderer instanceof ResettableRenderer ||
            renderer instanceof SpecialRenderer ||
            renderer.P() >= nextLayout.n());
  }

  public boolean isEnded(k holder) {
    return ((Renderer) Assertions.checkNotNull(getRendererForStream(holder))).k();
  }

  public boolean hasSecondaryRenderer() {
    return this.secondaryRenderer != null;
  }

  /**
   * AND of d() over the enabled renderers; true when none is enabled.
   */
  public boolean isReady() {
    boolean allReady =
        isEnabled(this.primaryRenderer) ? this.primaryRenderer.d() : true;
    if (this.secondaryRenderer != null &&
        isEnabled(this.secondaryRenderer)) {
      allReady &= this.secondaryRenderer.d();
    }
    return allReady;
  }

  public boolean isBusy() {
    return isActive() || isSwitchingStreams();
  }

  /**
   * True when the holder's renderer is the primary while active, or the secondary while switching.
   */
  public boolean isSwitchingStream(k holder) {
    boolean activeRendererMatch =
        isActive() && getRendererForStream(holder) == this.primaryRenderer;
    boolean switchingRendererMatch =
        isSwitchingStreams() &&
            getRendererForStream(holder) == this.secondaryRenderer;
    return activeRendererMatch || switchingRendererMatch;
  }

  public final boolean isActive() {
    return this.state == 2 || this.state == 4;
  }

  public boolean hasStream(k holder) {
    return getRendererForStream(holder) != null;
  }

  /**
   * Uses the same state split as enable(); in states 1 and 3 this requires a secondary.
   */
  public boolean isCurrentRendererEnabled() {
    return (this.state == 0 || this.state == 2 || this.state == 4)
        ? isEnabled(this.primaryRenderer)
        : isEnabled(
            (Renderer) Assertions.checkNotNull(this.secondaryRenderer));
  }
}
