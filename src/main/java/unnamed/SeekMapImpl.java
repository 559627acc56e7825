/*
 * Serves seek queries for a VorbisReader stream. The requested time is converted to a granule, and
 * the reader's seek table is searched for the nearest entry at or before that granule. The result
 * is returned as one seek point, or as a pair that brackets the time. File offsets from the table
 * are shifted by baseOffset.
 */
package unnamed;

/**
 * A seek map that looks up seek points in the reader's seek table.
 */
public final class SeekMapImpl implements SeekTimeTarget {

  public final VorbisReader reader;
  /**
   * Added to every table offset, so that table entries relative to this base become positions in
   * the stream.
   */
  public final long baseOffset;

  public SeekMapImpl(VorbisReader reader, long baseOffset) {
    this.reader = reader;
    this.baseOffset = baseOffset;
  }

  @Override
  public boolean isSeekable() {
    // Always reports seekable, so getSeekPoints must only be called once the reader's seekTable is
    // set; the check below throws otherwise.
    return true;
  }

  @Override
  public long getDurationUs() {
    return reader.getDurationUs();
  }

  @Override
  public SeekTimeTarget.Companion getSeekPoints(long timeUs) {
    Assertions.checkNotNull(reader.seekTable);
    VorbisReader streamReader = reader;
    VorbisReader.Companion seekPoints = streamReader.seekTable;
    long[] granules = seekPoints.sampleNumbers;
    long[] offsets = seekPoints.offsets;
    long targetGranule = streamReader.getSampleNumber(timeUs);
    // binary search to find the previous seekPoint
    int index = Util.binarySearchFloor(granules, targetGranule, true, false);
    // An index of -1, meaning every table granule is above the target, falls back to granule 0 at
    // offset 0, which maps to time 0 at baseOffset.
    SeekPoint prevSeekPoint = getSeekPoint(index == -1 ? 0 : granules[index],
        index == -1 ? 0 : offsets[index]);

    // A single point is returned when the time hits a point exactly or no later table entry
    // exists. Otherwise the next entry is added. Example: granules [0, 4410, 8820] and a target of
    // 5000 give index 1, so 4410 and 8820 are returned.
    if (prevSeekPoint.timeUs == timeUs || index == (granules.length - 1)) {
      return new SeekTimeTarget.Companion(prevSeekPoint);
    } else {
      SeekPoint nextSeekPoint = getSeekPoint(granules[index + 1], offsets[index + 1]);
      return new SeekTimeTarget.Companion(prevSeekPoint, nextSeekPoint);
    }
  }

  public final SeekPoint getSeekPoint(long targetGranule, long offset) {
    // Example: granule 44100 at a sampleRate of 44100 gives 44100 * 1000000 / 44100 = 1000000 us.
    // The multiplication happens before the integer division, which keeps sub-second precision.
    long timeUs = targetGranule * 1000000L / reader.sampleRate;
    return new SeekPoint(timeUs, baseOffset + offset);
  }
}
