/*
 * Encodes the message at the context's current position one step at a time. Each step either packs
 * a digit pair, writes a single character, or writes a latch codeword and hands control to another
 * encoder when the look-ahead picks a different mode. Each call consumes zero, one or two
 * characters and advances context.pos to match.
 */
package unnamed;

public final class AsciiEncoder implements Encoder {

    public int getEncodingMode() {
        return 0;
    }

    @Override
    public void encode(EncodingContext context) {
        char codeword;
        // Two or more digits ahead are always packed as a pair before any mode look-ahead runs,
        // e.g. "12" gives 12 + 130 = 142.
        if (HighLevelEncoder.determineConsecutiveDigitCount(context.getMessage(), context.pos) >= 2) {
            codeword = combineDigits(context.getMessage().charAt(context.pos), context.getMessage().charAt(context.pos + 1));
            context.writeCodeword(codeword);
            context.pos = context.pos + 2;
        } else {
            int current = context.getCurrentChar();
            int newMode = HighLevelEncoder.lookAheadTest(context.getMessage(), context.pos, getEncodingMode());
            if (newMode == getEncodingMode()) {
                // Extended characters take two codewords: a prefix codeword, then the value minus
                // 127, so 200 becomes 73. Other characters are written as their value plus one, so
                // 'A' (65) becomes 66.
                if (HighLevelEncoder.isExtendedASCII((char) current)) {
                    context.writeCodeword('\u00eb');
                    codeword = (char) (current - 127);
                } else {
                    codeword = (char) (current + 1);
                }
                context.writeCodeword(codeword);
                context.pos++;
                return;
            }
            // On a mode change pos is not advanced, so the next encoder starts on the same
            // character right after the latch codeword.
            if (newMode == 1) {
                context.writeCodeword('\u00e6');
                context.signalEncoderChange(1);
                return;
            }
            if (newMode == 2) {
                context.writeCodeword('\u00ef');
                context.signalEncoderChange(2);
                return;
            }
            if (newMode == 3) {
                context.writeCodeword('\u00ee');
                context.signalEncoderChange(3);
                return;
            }
            if (newMode == 4) {
                context.writeCodeword('\u00f0');
                context.signalEncoderChange(4);
                return;
            } else {
                // Any looked-ahead mode outside 1 to 5 that also differs from the current mode
                // ends encoding with an exception.
                if (newMode != 5) {
                    throw new IllegalStateException("Illegal mode: ".concat(String.valueOf(newMode)));
                }
                context.writeCodeword('\u00e7');
                context.signalEncoderChange(5);
                return;
            }
        }
    }

    // Packs two decimal digits into a single codeword
    public static char combineDigits(char c, char c2) {
        if (HighLevelEncoder.isDigit(c) && HighLevelEncoder.isDigit(c2)) {
            return (char) (((c - '0') * 10) + (c2 - '0') + 130);
        }
        throw new IllegalArgumentException("not digits: " + c + c2);
    }
}
