/*
 * Rewrites audio from seven other accepted encodings into encoding 2, two bytes per sample.
 * onConfigure picks the output format, and queueInput sizes the output buffer and then fills it
 * sample by sample.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmConverter extends AudioStageBase {
    @Override
    public AudioStage.Format onConfigure(AudioStage.Format format) throws AudioStage.UnsupportedFormatException {
        int encoding = format.encoding;
        if (encoding == 3 || encoding == 2 || encoding == 268435456 || encoding == 21 || encoding == 1342177280 || encoding == 22 || encoding == 1610612736 || encoding == 4) {
            // Encoding 2 already has the output layout, so it gets NOT_SET. The seven others keep
            // their sample rate and channel count and move to encoding 2.
            return encoding != 2 ? new AudioStage.Format(format.sampleRate, format.channelCount, 2) : AudioStage.Format.NOT_SET;
        }
        throw new AudioStage.UnsupportedFormatException(format);
    }

    @Override
    public void queueInput(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        // Output size follows input bytes per sample. Encoding 3 doubles, the four-byte encodings
        // halve, the three-byte ones keep two thirds (12 bytes in, 8 out) and 268435456 stays the
        // same. Encoding 2 throws.
        int size = limit - position;
        int encoding = inputFormat.encoding;
        if (encoding == 3) {
            size *= 2;
        } else if (encoding == 4 || encoding == 22 || encoding == 1610612736) {
            size /= 2;
        } else if (encoding == 21 || encoding == 1342177280) {
            size /= 3;
            size *= 2;
        } else if (encoding != 268435456) {
            throw new IllegalStateException();
        }
        ByteBuffer output = replaceOutputBuffer(size);
        int inputEncoding = inputFormat.encoding;
        if (inputEncoding == 3) {
            while (position < limit) {
                output.put((byte) 0);
                // Each input byte becomes a zero low byte plus a high byte holding its unsigned
                // value minus 128, so 200 gives 72.
                output.put((byte) ((byteBuffer.get(position) & 255) - 128));
                position++;
            }
        } else if (inputEncoding == 21) {
            while (position < limit) {
                // Keeps the second and third byte of each three-byte group and drops the first.
                // The four-byte loop below keeps the third and fourth.
                output.put(byteBuffer.get(position + 1));
                output.put(byteBuffer.get(position + 2));
                position += 3;
            }
        } else if (inputEncoding == 22) {
            while (position < limit) {
                output.put(byteBuffer.get(position + 2));
                output.put(byteBuffer.get(position + 3));
                position += 4;
            }
        } else if (inputEncoding == 268435456) {
            while (position < limit) {
                // This loop and the next two write the second byte and then the first of each
                // group, reversing their order.
                output.put(byteBuffer.get(position + 1));
                output.put(byteBuffer.get(position));
                position += 2;
            }
        } else if (inputEncoding == 1342177280) {
            while (position < limit) {
                output.put(byteBuffer.get(position + 1));
                output.put(byteBuffer.get(position));
                position += 3;
            }
        } else if (inputEncoding == 1610612736) {
            while (position < limit) {
                output.put(byteBuffer.get(position + 1));
                output.put(byteBuffer.get(position));
                position += 4;
            }
        } else if (inputEncoding == 4) {
            while (position < limit) {
                // The float goes through constrain with bounds -1 and 1, is scaled by 32767 and
                // cut to a short, then written low byte first. A value of 0.5 gives 16383.
                short sample = (short) (int) (Base64Codec.constrain(byteBuffer.getFloat(position), -1.0f, 1.0f) * 32767.0f);
                output.put((byte) (sample & 255));
                output.put((byte) ((sample >> 8) & 255));
                position += 4;
            }
        } else {
            throw new IllegalStateException();
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) output).flip();
    }
}
