/*
 * Parses stream header packets one at a time in readHeaders, keeping parsed stream info in
 * vorbisReader and a seek table in seekMap until the first audio packet. The first packet creates
 * the reader and the output format. A later packet whose first byte has its low seven bits equal
 * to 3 adds the seek table and builds a VorbisSeekMap. The first audio packet attaches that map as
 * the seeker and returns false to end header reading. reset(true) clears both fields so the next
 * stream starts over.
 */
package unnamed;

import java.util.Arrays;

public final class OggAudioExtractor extends AudioExtractor {

  public yj7 vorbisReader;
  public VorbisSeekMap seekMap;

  @Override
  public void reset(boolean headerData) {
    super.reset(headerData);
    if (headerData) {
      vorbisReader = null;
      seekMap = null;
    }
  }

  @Override
  public boolean readHeaders(qse scratch, long absoluteGranulePosition, Output output) {
    yj7 vorbisReader = this.vorbisReader;
    byte[] data = scratch.f();
    if (vorbisReader == null) {
      this.vorbisReader = new yj7(data, 17);
      output.format =
          this.vorbisReader.g(Arrays.copyOfRange(data, 9, scratch.j()), null)
              .b().W("audio/ogg").P();
      return true;
    } else if ((data[0] & 0x7F) == 3) {
      yj7.a_2 vorbisSetup = VorbisHeaderParser.readSeekTable(scratch);
      this.vorbisReader = vorbisReader.b(vorbisSetup);

      this.seekMap = new VorbisSeekMap(this.vorbisReader, vorbisSetup);
      return true;
    } else if (isAudioPacket(data)) {
      VorbisSeekMap seekMap = this.seekMap;
      if (seekMap != null) {
        seekMap.setGranule(absoluteGranulePosition);
        output.seeker = seekMap;
      }
      tkg.p(output.format);
      return false;
    }

    return true;
  }

  @Override
  public long getPacketSampleCount(qse packet) {
    byte[] data = packet.f();
    return isAudioPacket(data) ? readSampleCount(packet) : -1;
  }

  /** Returns whether the given packet is an audio data packet. */
  public static boolean isAudioPacket(byte[] data) {
    // A packet counts as audio when its first byte is 0xFF, which Java reads as -1.
    return data[0] == -1;
  }

  /** Returns whether the packet starts with the expected stream header. */
  public static boolean isStreamHeader(qse data) {
    return data.a() >= 5 && data.Q() == 127 && data.S() == 1179402563L;
  }

  /** Reads the number of samples of the given audio packet. */
  public final int readSampleCount(qse buffer) {
    byte[] data = buffer.f();
    int blockSize = data[2] & 0xFF;
    int packetBlockSize = blockSize >> 4;
    // Example: a third byte of 0x69 gives (0x69 & 0xFF) >> 4 = 6, so this branch runs; 0x39 gives
    // 3 and skips it.
    if (packetBlockSize == 6 || packetBlockSize == 7) {
      buffer.g0(4);
      buffer.Z();
    }
    int packetBlockSize1 = FlacFrameParser.getBlockSize(buffer, packetBlockSize);
    buffer.f0(0);
    return packetBlockSize1;
  }

  public static final class VorbisSeekMap implements SourceReader {

    public yj7 reader;
    public yj7.a_2 setupInfo;

    public long granule;
    public long seekGranule;

    public VorbisSeekMap(yj7 reader, yj7.a_2 setupInfo) {

      this.reader = reader;
      this.setupInfo = setupInfo;

      granule = -1;
      seekGranule = -1;
    }

    @Override
    public long readInto(h47 input) {
      if (seekGranule >= 0) {
        // The pending target is returned once, encoded as -(seekGranule + 2), so 1000 becomes
        // -1002. It is then cleared, so later calls return -1.
        long temp = -(seekGranule + 2);
        seekGranule = -1;
        return temp;
      }
      return -1;
    }

    @Override
    public SeekTimeTarget getBuffer() {
      tkg.v(granule != -1);
      return new SeekMapImpl(reader, granule);
    }

    @Override
    public void seek(long timeUs) {
      long[] seekPoints = this.setupInfo.a;
      long l = Base64Codec.binarySearchFloor(seekPoints, timeUs, true, true);
      this.seekGranule = seekPoints[(int) l];
    }

    public void setGranule(long granule) {
      this.granule = granule;
    }
  }
}
