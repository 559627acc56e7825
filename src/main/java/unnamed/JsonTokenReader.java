/*
 * Streams JSON tokens out of a fixed char buffer, which is refilled in place from the
 * BufferSearcher once fillThreshold or fewer unread chars remain. Every scanning method routes its
 * indices through refillAt. A refill can shift the buffer and hand back a new index, so an index
 * held across a refill is stale. The inherited position marks the next unread char. Once input
 * runs out, the buffer is truncated and refilling stops for good.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;
import kotlin.KotlinNothingValueException;

public class JsonTokenReader extends AbstractJsonReader {
    /**
     * Used as a read: its result is added to the filled count, and -1 ends input.
     */
    public final BufferSearcher matcher;
    public final char[] buffer;
    /**
     * Refill happens at or below this many unread chars. It starts at 128 and becomes -1 at end of
     * input; an unread count of zero or more is always above -1, so refills stop.
     */
    public int fillThreshold;
    @NotNull
    public final CharSequenceWrapper charSource;

    @NotNull
    @Override
    public CharSequenceWrapper getCharSource() {
        return this.charSource;
    }

    public JsonTokenReader(@NotNull BufferSearcher matcher, char[] buffer, PathSource pathSource) {
        super(pathSource);
        this.matcher = matcher;
        this.buffer = buffer;
        this.fillThreshold = 128;
        this.charSource = new CharSequenceWrapper(buffer);
        // Loads the first chunk; with nothing unread, no chars are moved.
        this.fillBuffer(0);
    }


    @Override
    public void ensureBuffered() {
        // Example: with length 1024 and position 1000 this gives 24, which is at most 128. The 24
        // chars move to the front and up to 1000 more are read.
        int currentSize = getCharSource().length() - position;
        if (currentSize > fillThreshold) {
            return;
        }
        fillBuffer(currentSize);
    }

    // Moves the unread tail to the front of the buffer and reads into the rest
    public final void fillBuffer(int currentSize) {
        char[] currentBuffer = getCharSource().getChars();
        if (currentSize != 0) {
            ArraysKt.copyInto(currentBuffer, currentBuffer, 0, position, position + currentSize);
        }
        int bufferSize = getCharSource().length();

        // Reads repeatedly, since one search may return fewer chars than were asked for.
        while (currentSize != bufferSize) {
            int length = this.matcher.search(currentBuffer, currentSize, bufferSize - currentSize);
            if (length == -1) {
                break;
            }

            currentSize += length;
        }

        // A short fill means input ended. The visible length shrinks to the chars actually held,
        // and fillThreshold -1 blocks further refills.
        if (currentSize != bufferSize) {
            this.getCharSource().truncate(currentSize);
            this.fillThreshold = -1;
        }

        this.position = 0;
    }

    /**
     * Returns index unchanged while it lies inside the buffer. At the buffer end it sets position
     * there and refills, so the next char sits at 0 and 0 is returned; for example, length 1024
     * and index 1024 give 0. At end of input ensureBuffered does nothing, so -1 comes back.
     */
    @Override
    public int refillAt(int index) {
        if (index < getCharSource().length()) {
            return index;
        }
        this.position = index;
        this.ensureBuffered();
        // A refill that read nothing leaves length 0 with position 0, which must report -1 rather
        // than 0.
        if (this.position == 0 && getCharSource().length() != 0) {
            return 0;
        }
        return -1;
    }

    /**
     * Moves past spaces, newlines, carriage returns and tabs, leaving position on the next char
     * and returning it, or -1 at end of input.
     */
    @Override
    public int skipWhitespace() {
        int index = this.position;
        while (true) {
            index = this.refillAt(index);
            if (index == -1) {
                break;
            }
            char current = this.getCharSource().charAt(index);
            if (current != ' ' && current != '\n' && current != '\r' && current != '\t') {
                break;
            }
            index++;
        }
        this.position = index;
        return index;
    }

    /**
     * Skips whitespace and consumes one char, which must be c. On a mismatch, position is already
     * past the wrong char when throwExpected runs. The local source stays usable across refills
     * because charSource is one wrapper over the same array.
     */
    @Override
    public void expect(char c) {
        this.ensureBuffered();
        CharSequenceWrapper source = this.getCharSource();
        int length = this.position;
        int index;

        while (true) {
            index = this.refillAt(length);
            if (index == -1) {
                break;
            }

            length = index + 1;
            char current = source.charAt(index);
            if (current != ' ' && current != '\n' && current != '\r' && current != '\t') {
                this.position = length;
                if (current == c) {
                    return;
                }

                this.throwExpected(c);
            }
        }

        // Input ended before any non-whitespace char, so position is left at -1.
        this.position = index;
        this.throwExpected(c);
    }

    /**
     * Uses the same skip loop as expect but goes by JsonTokens.charToTokenClass. Chars of class 3
     * are passed over, and the first other class is returned with position just past its char. At
     * end of input it returns 10 with position -1.
     */
    @Override
    public byte nextTokenType() {
        this.ensureBuffered();
        CharSequenceWrapper source = this.getCharSource();
        int next = this.position;
        int index;

        while (true) {
            index = this.refillAt(next);
            if (index == -1) {
                break;
            }

            next = index + 1;
            byte tokenClass = JsonTokens.charToTokenClass(source.charAt(index));
            if (tokenClass != 3) {
                this.position = next;
                return tokenClass;
            }
        }

        this.position = index;
        return 10;
    }

    @Override
    public boolean hasNext() {
        this.ensureBuffered();
        int index = this.position;

        while (true) {
            index = this.refillAt(index);
            if (index == -1) {
                break;
            }

            char current = this.getCharSource().charAt(index);
            if (current != ' ' && current != '\n' && current != '\r' && current != '\t') {
                // Position stops on the char, not past it, so the char is still unread for the
                // caller.
                this.position = index;
                return this.startsLiteral(current);
            }

            ++index;
        }

        this.position = index;
        return false;
    }

    /**
     * Scans only the current buffer and never refills, so -1 may just mean the char is not
     * buffered yet.
     */
    public int indexOfChar(char c, int startIndex) {
        CharSequenceWrapper source = this.getCharSource();
        int length = source.length();

        for (; startIndex < length; ++startIndex) {
            if (source.charAt(startIndex) == c) {
                return startIndex;
            }
        }

        return -1;
    }

    @Override
    public String nextUnquotedString(@NotNull String wantedToken, boolean allowLenientStrings) {
        return null;
    }

    @Override
    public String substring(int startIndex, int endIndex) {
        return this.getCharSource().substring(startIndex, endIndex);
    }

    /**
     * Fast path: when the closing quote is buffered and no backslash precedes it, the chars
     * between are returned directly. For input "ab", expect leaves position at 1, the quote is
     * found at 3, position becomes 4 and ab is returned. A backslash, or a quote not yet buffered,
     * hands the work to unescape.
     */
    @NotNull
    @Override
    public String nextString() {
        this.expect('\"');
        int startIndex = this.position;
        int firstQuoteIndex = this.indexOfChar('\"', startIndex);
        if (firstQuoteIndex == -1) {
            // refillAt gives startIndex while it is inside the buffer, 0 after a refill, or -1 at
            // end of input.
            int lastValidIndex = this.refillAt(startIndex);
            if (lastValidIndex == -1) {
                String expected = JsonTokens.tokenDescription((byte) 1);
                int current = this.position;
                int errorIndex = current;
                // The message quotes the char before position, or says EOF when position equals
                // the source length or is negative.
                if (current > 0) {
                    errorIndex = current - 1;
                }
                AbstractJsonReader.fail(this, "Expected " + expected + ", but had '" + (current != AbstractJsonReader.getSource(this).length() && errorIndex >= 0 ? String.valueOf(AbstractJsonReader.getSource(this).charAt(errorIndex)) : "EOF") + "' instead", errorIndex, (String) null, 4, null);
                throw new KotlinNothingValueException();
            }

            return this.unescape(this.getCharSource(), this.position, lastValidIndex);
        }

        for (int index = startIndex; index < firstQuoteIndex; ++index) {
            if (this.getCharSource().charAt(index) == '\\') {
                return this.unescape(this.getCharSource(), this.position, index);
            }
        }

        this.position = firstQuoteIndex + 1;
        return this.substring(startIndex, firstQuoteIndex);
    }

    /**
     * Copies the chars from startIndex up to, but not including, endIndex straight from the
     * backing array into getOutput().
     */
    @Override
    public void appendRange(int startIndex, int endIndex) {
        this.getOutput().append(this.getCharSource().getChars(), startIndex, endIndex - startIndex);
    }
}
