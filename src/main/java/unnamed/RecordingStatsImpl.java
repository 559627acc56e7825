/*
 * Value class implementing RecordingStats with a recorded duration in nanoseconds, a byte count
 * and non-null audio stats. equals compares against any RecordingStats through its getters.
 * hashCode mixes the three values using the multiplier 1000003.
 */
package unnamed;

import androidx.camera.video.AudioStats;
import androidx.camera.video.RecordingStats;

public final class RecordingStatsImpl extends RecordingStats {
   public final long recordedDurationNanos;
   public final long numBytesRecorded;
   public final AudioStats audioStats;

   public RecordingStatsImpl(long recordedDurationNanos, long numBytesRecorded, AudioStats audioStats) {
      super();
      this.recordedDurationNanos = recordedDurationNanos;
      this.numBytesRecorded = numBytesRecorded;
      // The null check here matters because equals and hashCode call methods on audioStats without
      // checking it.
      if (audioStats == null) {
         throw new NullPointerException("Null audioStats");
      } else {
         this.audioStats = audioStats;
      }
   }

   @Override
   public long getRecordedDurationNanos() {
      return this.recordedDurationNanos;
   }

   @Override
   public long getNumBytesRecorded() {
      return this.numBytesRecorded;
   }

   @Override
   public AudioStats getAudioStats() {
      return this.audioStats;
   }

   @Override
   public String toString() {
      long duration = this.recordedDurationNanos;
      long bytes = this.numBytesRecorded;
      String stats = String.valueOf(this.audioStats);
      StringBuilder builder = (new StringBuilder("RecordingStats{recordedDurationNanos=")).append(duration).append(", numBytesRecorded=").append(bytes).append(", audioStats=");
      return builder.append(stats).append("}").toString();
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // Any RecordingStats implementation can be equal to this one, since the comparison uses
         // only the abstract getters.
         if (other instanceof RecordingStats) {
            RecordingStats stats = (RecordingStats)other;
            if (this.recordedDurationNanos == stats.getRecordedDurationNanos() && this.numBytesRecorded == stats.getNumBytesRecorded() && this.audioStats.equals(stats.getAudioStats())) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      long duration = this.recordedDurationNanos;
      long bytes = this.numBytesRecorded;
      // Each long is folded to an int by XORing its high and low halves. The duration fold is
      // XORed with 0xf4243, which is 1000003, and then multiplied by 1000003. The byte fold is
      // XORed in and the result multiplied again, and finally the audio stats hash is XORed in.
      // Example: a duration of 1 gives 1 ^ 1000003 = 1000002 before the first multiply.
      return (((int)(duration ^ duration >>> 32) ^ 0xf4243) * 1000003 ^ (int)(bytes >>> 32 ^ bytes)) * 1000003 ^ this.audioStats.hashCode();
   }
}
