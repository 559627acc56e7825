/*
 * Keeps timed cues in a list sorted by start time, with ties in insertion order, and answers
 * questions about a playback position. Because addCue keeps that order, the query and removal
 * methods scan from the front and stop at the first cue starting after the position.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import java.util.ArrayList;
import java.util.List;

/**
 * usage : 按开始时间保存带开始时间和结束时间的cue，并找出某个时间点上生效的cue
 */
public final class CueTimeline implements CueManager {

  /**
   * Marks an unset time; it equals Long.MIN_VALUE + 1, and addCue rejects cues whose start or
   * timestamp holds it.
   */
  private static final long TIME_UNSET = -9223372036854775807L;

  public static final Ordering<TimedEvent> cueOrdering =
      Ordering.natural()
          .onResultOf((TimedEvent cue) -> cue.startTime)
          .compound(Ordering.natural().reverse().onResultOf((TimedEvent cue) -> cue.timestamp));

  public final List<TimedEvent> cues;

  public CueTimeline() {
    this.cues = new ArrayList<>();
  }

  @Override
  /** usage : 按开始时间插入cue，返回该cue在给定位置是否生效 */
  public boolean addCue(TimedEvent cue, long playbackPositionAtCueMs) {
    Assertions.checkArgument(cue.startTime != TIME_UNSET);
    Assertions.checkArgument(cue.timestamp != TIME_UNSET);
    // Only reports whether the cue covers the position, start inclusive and end exclusive; the cue
    // is inserted either way.
    boolean cueAdded = (cue.startTime <= playbackPositionAtCueMs)
        && (playbackPositionAtCueMs < cue.endTime);
    // Add the cue in the correct position.
    for (int i = cues.size() - 1; i >= 0; i--) {
      // Walking back finds the last cue not starting later, so equal starts keep arrival order;
      // e.g. starts 0, 5, 10 plus a new 5 inserts at index 2.
      if (cue.startTime >= cues.get(i).startTime) {
        cues.add(i + 1, cue);
        return cueAdded;
      }
    }
    cues.add(0, cue);
    return cueAdded;
  }

  @Override
  /** usage : 获取此时间点上生效的cues */
  public ImmutableList getCuesAtTime(long playbackPositionUs) {
    if (cues.isEmpty() || playbackPositionUs < cues.get(0).startTime) {
      return ImmutableList.of();
    }
    List<TimedEvent> cuesAtTime = new ArrayList<>();
    for (int i = 0; i < cues.size(); i++) {
      TimedEvent cue = cues.get(i);
      if (playbackPositionUs >= cue.startTime && playbackPositionUs < cue.endTime) {
        cuesAtTime.add(cue);
      }
      // Later cues start even later, so none of them can be active.
      if (playbackPositionUs < cue.startTime) {
        break;
      }
    }
    // Sort the active cues by start time, and for equal start times by descending timestamp,
    // and return.
    List<TimedEvent> cuesAtTimeSorted = ImmutableList.sortedCopyOf(cueOrdering, cuesAtTime);
    ImmutableList.Builder<Object> cuesAtTimeFiltered = ImmutableList.builder();
    for (int i = 0; i < cuesAtTimeSorted.size(); i++) {
      cuesAtTimeFiltered.add(cuesAtTimeSorted.get(i).cue);
    }
    return cuesAtTimeFiltered.build();
  }

  @Override
  /** usage : 获取不晚于该位置的最近一个cue开始或结束时间，位置早于第一个cue时返回-9223372036854775807L */
  public long getPreviousEndTime(long playbackPositionMs) {
    if (cues.isEmpty() || playbackPositionMs < cues.get(0).startTime) {
      return TIME_UNSET;
    }
    // Keeps the latest start or end at or before the position; e.g. cues 0-4 and 3-9 at position 6
    // give max(0, 4, 3) = 4.
    long previousEndTime = cues.get(0).startTime;
    for (int i = 0; i < cues.size(); i++) {
      long startTime = cues.get(i).startTime;
      long endTime = cues.get(i).endTime;
      if (endTime <= playbackPositionMs) {
        previousEndTime = Math.max(previousEndTime, endTime);
      } else if (startTime <= playbackPositionMs) {
        previousEndTime = Math.max(previousEndTime, startTime);
      } else {
        break;
      }
    }
    return previousEndTime;
  }

  @Override
  public void clear() {
    cues.clear();
  }

  @Override
  /** usage : 获取该位置之后下一个cue开始或结束的时间，没有则返回Long.MIN_VALUE */
  public long getNextEventTime(long timeUs) {
    long nextEventTimeMs = TIME_UNSET;
    for (int i = 0; i < cues.size(); i++) {
      long startTime = cues.get(i).startTime;
      long endTime = cues.get(i).endTime;
      // Started cues offer their end times, and the first unstarted cue offers its start and ends
      // the scan; e.g. cues 0-10, 5-8, 12-15 at time 6 give 8.
      if (timeUs < startTime) {
        nextEventTimeMs =
            nextEventTimeMs == TIME_UNSET ? startTime : Math.min(nextEventTimeMs, startTime);
        break;
      } else if (timeUs < endTime) {
        nextEventTimeMs = nextEventTimeMs == TIME_UNSET ? endTime : Math.min(nextEventTimeMs, endTime);
      }
    }
    return nextEventTimeMs != TIME_UNSET ? nextEventTimeMs : Long.MIN_VALUE;
  }

  @Override
  /** usage : 根据参数判断cues里面是不是有过期的cue，删除过期的cues */
  public void removeExpiredCues(long playbackPositionMs) {
    for (int i = 0; i < cues.size(); i++) {
      long startTime = cues.get(i).startTime;
      // Both tests are strict, so a cue ending exactly at the position is kept.
      if (playbackPositionMs > startTime && playbackPositionMs > cues.get(i).endTime) {
        // A cue is expired if its end time is before the current playback position in ms.
        cues.remove(i);
        // Revisits index i, which now holds the cue that followed the removed one.
        i--;
      } else if (playbackPositionMs < startTime) {
        break;
      }
    }
  }
}
