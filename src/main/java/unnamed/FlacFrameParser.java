package unnamed;

import androidx.media3.common.util.Log;

import java.io.IOException;

public abstract class FlacFrameParser {

   private static final String TAG = "FlacFrameReader";

   /**
    * Parses the sample number from {@code scratch}. If successful, the sample number is stored in
    * {@code output}.
    *
    * @param scratch The array to parse, whose position is at the start of the sample number.
    * @param streamInfo The stream information used to scale and bound the sample number.
    * @param isVariableBlockSize Whether the coded number is used as is; otherwise it is multiplied
    *     by the stream's maximum block size.
    * @param output The output holder of parsed sample number.
    * @return True the sample number was parsed successfully. False otherwise.
    */
   public static boolean parseSampleNumber(
      ScratchBuffer scratch,
      FlacStreamInfo streamInfo,
      boolean isVariableBlockSize,
      PositionHolder output
   ) {
      long sampleNumber;
      try {
         sampleNumber = scratch.readVarLengthLong();
      } catch (NumberFormatException e) {
         // Unexpected frame/sample number.
         return false;
      }

      if (!isVariableBlockSize) {
         sampleNumber *= (long) streamInfo.maxBlockSize;
      }

      if (streamInfo.totalSamples != 0 && sampleNumber > streamInfo.totalSamples) {
         return false;
      }

      output.sampleNumber = sampleNumber;
      return true;
   }

   /**
    * Reads one byte and returns whether it equals the checksum of the header bytes from
    * {@code frameStartPosition} up to that byte.
    *
    * @param scratch The {@code ScratchBuffer} to read the checksum byte from.
    * @param frameStartPosition The position at which the frame header starts.
    * @return True if the checksum matches. False otherwise.
    */
   public static boolean matchesBlockSize(ScratchBuffer scratch, int frameStartPosition) {
      final int checksum = scratch.readUnsignedByte();
      final int currentPosition = scratch.getPosition();
      return checksum == ChecksumUtils.checksum8(scratch.getData(), frameStartPosition, currentPosition - 1, 0);
   }

   /**
    * Returns whether the given sample number is consistent with a candidate frame.
    *
    * @param scratch The {@code ScratchBuffer} to read the block size from.
    * @param streamInfo The stream information holding the block size bounds.
    * @param blockSizeBits The block size bits specified in the header.
    * @param sampleNumber The tested sample number.
    * @return True if the given sample number is consistent with a candidate frame. False otherwise.
    */
   public static boolean isCandidateFrame(
      ScratchBuffer scratch,
      FlacStreamInfo streamInfo,
      int blockSizeBits,
      long sampleNumber
   ) {
      int blockSize = getBlockSize(scratch, blockSizeBits);
      long endOfSample = sampleNumber + blockSize;
      return blockSize != -1
         && ((streamInfo.totalSamples == 0 || endOfSample >= streamInfo.totalSamples)
         || (blockSize >= streamInfo.minBlockSize))
         && blockSize <= streamInfo.maxBlockSize;
   }

   /** Holder for a frame's first sample number. */
   public static final class PositionHolder {

      public long sampleNumber;
   }

   /**
    * Parses the block size from the given {@code blockSizeBits}. If blockSizeBits indicates that an
    * 8/16-bit value is in the {@code scratch}'s position, parses it from the {@code scratch} and
    * returns it. Otherwise, returns the matching block size.
    *
    * @param scratch The {@code ScratchBuffer} to read the block size from.
    * @param blockSizeBits The block size bits specified in the header.
    * @return The parsed block size, or -1 if it's an invalid value.
    */
   public static int getBlockSize(ScratchBuffer scratch, int blockSizeBits) {
      switch (blockSizeBits) {
         case 1:
            return 192;
         case 2:
         case 3:
         case 4:
         case 5:
            return 576 << (blockSizeBits - 2);
         case 6:
            return scratch.readUnsignedByte() + 1;
         case 7:
            return scratch.readUnsignedShort() + 1;
         case 8:
         case 9:
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
         case 15:
            return 256 << (blockSizeBits - 8);
         default:
            return -1;
      }
   }

   /**
    * Attempts to read the next frame header from the {@code PeekableInput} at its current
    * peek position, and returns true if the data represents a valid frame header.
    *
    * @param input The input to attempt to read a frame header from at its current peek position.
    * @param streamInfo The stream information used to validate the header.
    * @param firstFrameSampleRateCode The expected 16-bit frame start marker.
    * @param outSampleNumber The output holder for the parsed sample number.
    * @return Whether the input appears to have a frame header at its current offset.
    * @throws IOException If an error occurs reading from the input.
    */
   public static boolean findFrameHeader(
      PeekableInput input,
      FlacStreamInfo streamInfo,
      int firstFrameSampleRateCode,
      PositionHolder outSampleNumber
   ) throws IOException {
      long pendingBytes = input.getPeekPosition();
      ScratchBuffer scratch = new ScratchBuffer(17);

      // Peek the 2-byte frame start marker and compare it with the expected one.
      byte[] firstDataByte = scratch.getData();
      input.peekFully(firstDataByte, 0, 2);
      int syncCodeAndBlockStrategy = scratch.readUint16();
      if (syncCodeAndBlockStrategy != firstFrameSampleRateCode) {
         input.resetPeekPosition();
         input.advancePeekPosition((int) (pendingBytes - input.getPosition()));
         // Not a frame start; the peek position is restored.
         return false;
      }

      int varLenCodedIntOffset = 2;
      varLenCodedIntOffset +=
         InputUtils.peekToLength(input, scratch.getData(), varLenCodedIntOffset, /* length= */ 15);
      scratch.setLimit(varLenCodedIntOffset);
      input.resetPeekPosition();
      input.advancePeekPosition((int) (pendingBytes - input.getPosition()));
      return parseFrameHeader(scratch, streamInfo, firstFrameSampleRateCode, outSampleNumber);
   }

   /**
    * Attempts to parse a frame header and returns whether parsing was successful.
    *
    * @param scratch The {@code ScratchBuffer} to read the header from.
    * @param streamInfo The stream information used to validate the header.
    * @param firstFrameSampleRateCode The expected 16-bit frame start marker. The upper 16 bits
    *     of the header must match this to be considered valid.
    * @param outSampleNumber The output {@link PositionHolder} for the parsed sample number, if
    *     the header was valid.
    * @return Whether the header was parsed successfully.
    */
   public static boolean parseFrameHeader(
      ScratchBuffer scratch,
      FlacStreamInfo streamInfo,
      int firstFrameSampleRateCode,
      PositionHolder outSampleNumber
   ) {
      final int startOffset = scratch.getPosition();
      final long frameStartMarker = scratch.readUnsignedInt();

      final long syncCode = frameStartMarker >>> 16;
      if (syncCode != firstFrameSampleRateCode) {
         return false;
      }

      final boolean hasVariableBlockSize = ((syncCode & 0b1) == 0b1);
      final int blockSizeKey = (int) (frameStartMarker >> 12 & 0xF);
      final int sampleRateKey = (int) (frameStartMarker >> 8 & 0xF);
      final int channelAssignmentKey = (int) (frameStartMarker >> 1 & 0x7);
      final boolean reservedLastHeaderByte = (frameStartMarker & 0b1) == 0b1;
      return
         matchesChannelConfig((int) (frameStartMarker >> 4 & 0xF), streamInfo) &&
            matchesChannelAssignment(channelAssignmentKey, streamInfo) &&
            !reservedLastHeaderByte &&
            parseSampleNumber(scratch, streamInfo, hasVariableBlockSize, outSampleNumber)
            && isCandidateFrame(scratch, streamInfo, blockSizeKey, outSampleNumber.sampleNumber) &&
            matchesSampleRate(scratch, streamInfo, sampleRateKey) &&
            matchesBlockSize(scratch, startOffset) &&
            isValidFrameHeader(scratch);
   }

   /**
    * Returns whether the {@code ScratchBuffer} contains the given sample rate code.
    *
    * @param scratch The {@code ScratchBuffer} to read the sample rate from.
    * @param streamInfo The stream information holding the expected sample rate.
    * @param sampleRateKey The sample rate specified in the header.
    * @return True the {@code ScratchBuffer} contains the given sample rate code. False otherwise.
    */
   public static boolean matchesSampleRate(
      ScratchBuffer scratch,
      FlacStreamInfo streamInfo,
      int sampleRateKey
   ) {
      final int expectedSampleRate = streamInfo.sampleRate;
      if (sampleRateKey == 0) {
         return true;
      } else if (sampleRateKey <= 11) {
         return sampleRateKey == streamInfo.sampleRateKey;
      } else if (sampleRateKey == 12) {
         return scratch.readUnsignedByte() * 1_000 == expectedSampleRate;
      } else if (sampleRateKey <= 14) {
         int sampleRate = scratch.readUnsignedShort();
         if (sampleRateKey == 14) {
            sampleRate *= 10;
         }
         return sampleRate == expectedSampleRate;
      } else {
        return false;
      }
   }

   /**
    * Returns whether the given key is 0 or equals the stream's channel assignment key.
    *
    * @param channelAssignmentKey The channel assignment key specified in the header.
    * @param streamInfo The stream information holding the expected key.
    * @return True if the key matches. False otherwise.
    */
   public static boolean matchesChannelAssignment(
      int channelAssignmentKey,
      FlacStreamInfo streamInfo
   ) {
      if (channelAssignmentKey == 0) {
         return true;
      }
      return channelAssignmentKey == streamInfo.channelAssignmentKey;
   }

   /**
    * Returns whether the given channel configuration fits the stream's channel count.
    *
    * @param channelConfigKey The channel configuration specified in the header.
    * @param streamInfo The stream information holding the channel count.
    * @return True if the channel configuration fits. False otherwise.
    */
   public static boolean matchesChannelConfig(int channelConfigKey, FlacStreamInfo streamInfo) {
      if (channelConfigKey <= 7) {
         return channelConfigKey == streamInfo.channels - 1;
      } else return channelConfigKey <= 10 && streamInfo.channels == 2;
   }

   /**
    * Checks the byte that follows the frame header. If no data is left, it cannot be checked and
    * is trusted to be valid.
    *
    * <p>Otherwise the byte is peeked as the first subframe header: its top bit must be 0 and its
    * type must not be reserved.
    *
    * @param scratch The {@link ScratchBuffer} to read the subframe header from.
    * @return Whether the optional bytes appear to be valid.
    */
   public static boolean isValidFrameHeader(ScratchBuffer scratch) {
      if (scratch.bytesLeft() == 0) {
         // Assume valid since we can't validate it.
         return true;
      }
      final int firstSubframeHeader = scratch.peekUnsignedByte();
      if ((firstSubframeHeader & 0x80) != 0) {
         // first bit != 0
         return false;
      }

      final int type = (firstSubframeHeader & 0x7E) >> 1;
      if ((type >= 2 && type <= 7) || (type >= 13 && type <= 31)) {
         // Reserved types.
         Log.f(TAG,
            "Ignoring frame where first subframe has a reserved type: " + type);
         return false;
      }
      return true;
   }

   /**
    * Reads the sample number from the frame header at the start of the input.
    *
    * @param input  The {@link PeekableInput} to read the sample number from, at its peek position.
    * @param streamInfo The stream information used to scale and bound the sample number.
    * @return The frame's first sample.
    */
   public static long readSampleNumber(PeekableInput input, FlacStreamInfo streamInfo) throws IOException {
      input.resetPeekPosition();
      input.advancePeekPosition(1);
      byte[] varLengthIntFirstByte = new byte[1];
      input.peekFully(varLengthIntFirstByte, 0, 1);
      boolean hasVarLenBlockingStrategy = (varLengthIntFirstByte[0] & 0b1) == 0b1;

      // Skip the remaining header bytes before the coded sample number.
      input.advancePeekPosition(2);
      int maxVarLenIntOffset = hasVarLenBlockingStrategy ? 7 : 6;
      ScratchBuffer scratch = new ScratchBuffer(maxVarLenIntOffset);
      int bytesRead = InputUtils.peekToLength(input, scratch.getData(), 0, maxVarLenIntOffset);
      scratch.setLimit(bytesRead);

      input.resetPeekPosition();
      PositionHolder outSampleNumber = new PositionHolder();
      if (!parseSampleNumber(scratch, streamInfo, hasVarLenBlockingStrategy, outSampleNumber)) {
         throw ContainerParserException.createForMalformedContainer(
            /* message= */ null, /* cause= */ null);
      }
      return outSampleNumber.sampleNumber;
   }
}
