/*
 * Immutable holder for audio state, amplitude and error cause that answers the AudioStats getters
 * from its fields. Equality and hashing follow the same three values, so it equals any AudioStats
 * that reports them.
 */
package unnamed;

import androidx.camera.video.AudioStats;

public final class AudioStatsData extends AudioStats {
    public final int audioState;
    public final double amplitude;
    public final Throwable errorCause;

    public AudioStatsData(int audioState, double amplitude, Throwable errorCause) {
        this.audioState = audioState;
        this.amplitude = amplitude;
        this.errorCause = errorCause;
    }

    @Override // androidx.camera.video.AudioStats
    public final double getAudioAmplitudeInternal() {
        return this.amplitude;
    }

    @Override // androidx.camera.video.AudioStats
    public final int getAudioState() {
        return this.audioState;
    }

    @Override // androidx.camera.video.AudioStats
    public final Throwable getErrorCause() {
        return this.errorCause;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The comparison goes through the getters, so any AudioStats implementation can match, not
        // only this class.
        if (obj instanceof AudioStats) {
            AudioStats audioStats = (AudioStats) obj;
            // Comparing raw bits makes NaN equal to NaN and keeps 0.0 apart from -0.0, which ==
            // would not do.
            if (this.audioState == audioStats.getAudioState() && Double.doubleToLongBits(this.amplitude) == Double.doubleToLongBits(audioStats.getAudioAmplitudeInternal())) {
                Throwable th = this.errorCause;
                if (th == null) {
                    if (audioStats.getErrorCause() == null) {
                        return true;
                    }
                } else if (th.equals(audioStats.getErrorCause())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        long bits = Double.doubleToLongBits(this.amplitude);
        // Folds the high and low 32 bits of the amplitude the way Double.hashCode does, then
        // chains the fields with the multiplier 1000003; a null cause adds 0.
        int hash = ((this.audioState ^ 1000003) * 1000003) ^ ((int) ((bits >>> 32) ^ Double.doubleToLongBits(this.amplitude)));
        Throwable th = this.errorCause;
        return (th == null ? 0 : th.hashCode()) ^ (hash * 1000003);
    }

    public final String toString() {
        int state = this.audioState;
        double amplitudeValue = this.amplitude;
        String cause = String.valueOf(this.errorCause);
        // Reserves room for the fixed labels plus the cause text, so the builder need not grow.
        StringBuilder sb = new StringBuilder(cause.length() + 108);
        sb.append("AudioStats{audioState=");
        sb.append(state);
        sb.append(", audioAmplitudeInternal=");
        sb.append(amplitudeValue);
        sb.append(", errorCause=");
        sb.append(cause);
        sb.append("}");
        return sb.toString();
    }
}
