/*
 * Tracks per-flag sync state (a set bit, a marked bit, a latest time and a list of times, keyed by
 * flag id) and turns it into a SyncRequest. applyUpdate merges one UpdateEvent into these
 * structures, converting milliseconds to whole seconds, and buildProto serializes the current
 * state. The first constructor starts empty and marks the state as from cache; the second takes
 * given structures and marks it as not from cache.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SyncState {

  public final ClientContext session;

  public String flagScope;

  public boolean fromCache;

  public CountersMessage template;

  public BitSet flags;

  public BitSet marked;

  public Map lastTimes;

  public Map timeLists;

  public SyncState(ClientContext session, String flagScope, byte[] cachedState) {
    this.session = Objects.requireNonNull(session);
    this.flagScope = flagScope;
    this.fromCache = true;
    this.flags = new BitSet();
    this.marked = new BitSet();
    this.lastTimes = new ArrayMap2();
    this.timeLists = new ArrayMap2();
  }

  public SyncState(
      ClientContext session,
      String flagScope,
      CountersMessage template,
      BitSet flags,
      BitSet marked,
      Map lastTimes,
      Map initialStoredTimes,
      byte[] cacheStamp) {
    this.session = Objects.requireNonNull(session);
    this.flagScope = flagScope;
    this.flags = flags;
    this.marked = marked;
    this.lastTimes = lastTimes;
    this.timeLists = new ArrayMap2();
    // Each stored time becomes a one-element list so later list updates append to it.
    for (Integer flagId : (Set<Integer>) initialStoredTimes.keySet()) {
      List list = new ArrayList();
      list.add(initialStoredTimes.get(flagId));
      timeLists.put(flagId, list);
    }
    this.fromCache = false;
    this.template = template;
  }

  public final void applyUpdate(UpdateEvent update) {
    int flagId = update.getFlagId();

    if (update.markedFlag != null) {
      marked.set(flagId, true);
    }

    Boolean value = update.flagValue;
    if (value != null) {
      flags.set(flagId, value);
    }

    if (update.timeMillis != null) {
      Long currTime = (Long) lastTimes.get(flagId);
      // Integer division truncates, e.g. 5999 ms becomes 5 s.
      long updatedTime = update.timeMillis / 1000; // convert to seconds
      // Only a later time replaces the stored one, e.g. stored 7 and incoming 5 keeps 7; equal
      // times leave it unchanged.
      if (currTime == null || updatedTime > currTime) {
        lastTimes.put(flagId, updatedTime);
      }
    }

    if (update.listTimeMillis != null) {
      List list = (List) timeLists.get(flagId);
      if (list == null) {
        list = new ArrayList();
        timeLists.put(flagId, list);
      }

      // A reset clears earlier times before the new one is added, so the list then holds only this
      // update's time.
      if (update.isReset()) {
        list.clear();
      }

      ThreadChecks.check();
      // With the flag enabled, a forced update clears the list and times are not repeated.
      if (session.runtime.getFlagReader().isEnabled(flagScope, Holder.flagKey)
          && update.isForce()) {
        list.clear();
      }

      ThreadChecks.check();
      if (session.runtime.getFlagReader().isEnabled(flagScope, Holder.flagKey)) {
        Long newTime = update.listTimeMillis / 1000;
        if (!list.contains(newTime)) {
          list.add(newTime);
        }
      } else {
        // With the flag off, repeated times are appended again.
        list.add(update.listTimeMillis / 1000);
      }
    }
  }

  public final SyncRequest buildProto(int flagsHash) {
    SyncRequestBuilder syncReq = SyncRequest.newBuilder();
    syncReq.setId(flagsHash);
    syncReq.setFromCache(fromCache);
    if (template != null) {
      syncReq.setTemplate(template);
    }

    SyncConfigBuilder config = CountersMessage.newBuilder();
    config.setFlags(BitSetCodec.encode(flags));
    config.setMarked(BitSetCodec.encode(marked));
    ArrayList timestamps;
    if (lastTimes == null) {
      timestamps = null;
    } else {
      timestamps = new ArrayList(lastTimes.size());
      for (Integer flagId : (Set<Integer>) lastTimes.keySet()) {
        int id = flagId;
        Long time = (Long) lastTimes.get(flagId);
        // Entries with null times are skipped rather than sent.
        if (time != null) {
          CountTimestampBuilder timestampEntry = CountTimestampProto.newBuilder();
          timestampEntry.setCount(id);
          timestampEntry.setTimestamp(time);
          timestamps.add((CountTimestampProto) timestampEntry.build());
        }
      }
    }
    if (timestamps != null) {
      config.setTimestamps(timestamps);
    }
    List series;
    if (timeLists == null) {
      // A null map gives an empty series, while a null lastTimes leaves timestamps unset.
      series = Collections.emptyList();
    } else {
      ArrayList entries = new ArrayList(timeLists.size());
      for (Integer flagId : (Set<Integer>) timeLists.keySet()) {
        SeriesEntryBuilder seriesEntry = SeriesEntry.newBuilder();
        seriesEntry.setFlagId(flagId);
        List times = (List) timeLists.get(flagId);
        if (times != null) {
          // Sorting happens in place on the stored list, so it stays sorted after the call.
          Collections.sort(times);
          seriesEntry.setTimestamps(times);
        }
        entries.add((SeriesEntry) seriesEntry.build());
      }
      series = entries;
    }
    config.setSeries(series);
    syncReq.setConfig(config);
    return (SyncRequest) syncReq.build();
  }

  public final BitSet getFlags() {
    // Returns the live BitSet, so changes made through it alter this state.
    return flags;
  }
}
