package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Locale;

/**
 * CharacterReader consumes characters from a buffered Reader.
 */
public final class CharacterReader {

    /**
     * Index into buf, not the whole input; pos() adds bufOffset for the absolute position. At end
     * of input consume() can push it past bufLength.
     */
    public int pos = 0;
    public int markPos = 0;

    public final char[] buf;
    public final Reader reader;
    public int bufLength;
    public int bufSafeLimit; // the access point at which to reload the buffer
    /**
     * Count of input chars dropped with earlier windows; each refill adds the pos it had reached.
     */
    public int bufOffset;
    /**
     * Length must stay a power of two, since cachedString picks a slot with hash & (length - 1).
     */
    public final String[] stringCache = new String[128]; // holds reused strings in this doc, to lessen garbage

    public CharacterReader(Reader aReader, int bufferSize) {
        Validator.notNull(aReader);
        // bufferUp relies on mark and reset to re-read from the start of the current window.
        Validator.isTrue(aReader.markSupported());
        reader = aReader;
        // Size matches the 4096 read-ahead limit that bufferUp passes to reader.mark.
        buf = new char[4096];
        // bufSafeLimit starts at 0, so this call always loads the first window.
        bufferUp();
    }

    public CharacterReader(String input) {
        this(new StringReader(input), input.length());
    }

    /**
     * Requires start + count <= source.length; a length mismatch returns false without reading
     * source.
     */
    public static boolean rangeEquals(final char[] source, int start, int count, final String cached) {
        if (count == cached.length()) {
            int i = start;
            int j = 0;
            while (count-- != 0) {
                if (source[i++] != cached.charAt(j++))
                    return false;
            }
            return true;
        }
        return false;
    }

    public boolean isAsciiDigit() {
        if (isEmpty()) {
            return false;
        }

        char currentChar = buf[pos];
        return (currentChar >= '0' && currentChar <= '9');
    }

    public boolean isLetter() {
        if (isEmpty()) {
            return false;
        }

        char currentChar = buf[pos];
        return (currentChar >= 'A' && currentChar <= 'Z') || (currentChar >= 'a' && currentChar <= 'z') || Character.isLetter(currentChar);
    }

    /**
     * Returns the number of characters between the current position and the next instance of the input char
     *
     * @param c scan target
     * @return offset between current position and next instance of target. -1 if not found.
     */
    public int indexOfChar(char c) {
        // Only the loaded window is searched; a match beyond bufLength reports -1.
        bufferUp();
        for (int i = pos; i < bufLength; i++) {
            if (c == buf[i])
                return i - pos;
        }
        return -1;
    }

    /**
     * seq must not be empty. Returns the offset from pos, e.g. pos 2 and a match at buf[5] gives
     * 3; a match running past bufLength is not found.
     */
    public int indexOfSequence(final CharSequence seq) {
        bufferUp();
        char startChar = seq.charAt(0);

        for (int offset = pos; offset < bufLength; offset++) {
            // scan to first instance of startchar:
            if (startChar != buf[offset])
                while (++offset < bufLength && startChar != buf[offset]) ;
            int i = offset + 1;
            int last = i + seq.length() - 1;
            if (offset < bufLength && last <= bufLength) {
                for (int j = 1; i < last && seq.charAt(j) == buf[i]; i++, j++) ;
                if (i == last) // found full sequence
                    return offset - pos;
            }
        }
        return -1;
    }

    public int pos() {
        // Example: after refills that dropped 3072 chars, pos 10 gives 3082.
        return bufOffset + pos;
    }

    public void rewindToMark() {
        // bufferUp resets markPos to 0, so a mark taken before a refill lands on the new window's
        // first char.
        pos = markPos;
    }

    /**
     * Read to the next character in the buffer.
     */
    public void advance() {
        // No bounds check; callers keep pos within the loaded window.
        pos++;
    }

    public void unconsume() {
        // No bounds check; callers keep pos within the loaded window.
        pos--;
    }

    /**
     * Tests if the buffer has been fully read.
     */
    public boolean isEmpty() {
        bufferUp();
        return isEmptyRaw();
    }

    public boolean matchConsume(String seq) {
        bufferUp();
        if (matchesString(seq)) {
            pos += seq.length();
            return true;
        } else {
            return false;
        }
    }

    public boolean matchesChar(char c) {
        return !isEmpty() && buf[pos] == c;
    }

    public boolean matchesString(String seq) {
        bufferUp();
        final int scanLength = seq.length();
        if (scanLength > bufLength - pos)
            return false;

        for (int offset = 0; offset < scanLength; offset++)
            if (seq.charAt(offset) != buf[pos + offset])
                return false;
        return true;
    }

    public boolean matchesAnySorted(char[] seq) {
        bufferUp();
        return !isEmpty() && (Arrays.binarySearch(seq, buf[pos]) >= 0);
    }


    /**
     * Reads the next character from the buffer.
     *
     * @return the next character, or 65535 if there are no more available.
     */
    public char consume() {
        bufferUp();
        // The position moves even at end, so pos can exceed bufLength; isEmptyRaw uses >= so it
        // stays empty.
        char val = isEmptyRaw() ? '\uffff' : buf[pos];
        pos++;
        return val;
    }

    public boolean matchConsumeIgnoreCase(String seq) {
        if (matchesIgnoreCase(seq)) {
            pos += seq.length();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Consumes data up to the next '&amp;', '&lt;' or null character.
     */
    public String consumeData() {
        //     &, <, null

        bufferUp();
        final int start = pos;
        final int remaining = bufLength;
        final char[] val = buf;

        // Scans only to bufLength without refilling, so a long run may come back over several
        // calls.
        while (pos < remaining) {
            final char c = val[pos];
            if (c == '&' || c == '<' || c == '\0')
                break;
            pos++;
        }

        return pos > start ? cachedString(buf, stringCache, start, pos - start) : "";
    }

    /**
     * Consumes a tag name, stopping at whitespace, '/', '&gt;' or a null character.
     */
    public String consumeTagName() {
        //     '\t', '\n', '\r', '\f', ' ', '/', '>', null
        bufferUp();
        final int start = pos;
        final int remaining = bufLength;
        final char[] val = buf;

        while (pos < remaining) {
            final char c = val[pos];
            if (c == '\t' || c == '\n' || c == '\r' || c == '\f' || c == ' ' || c == '/' || c == '>'
                    || c == '\0')
                break;
            pos++;
        }

        return pos > start ? cachedString(buf, stringCache, start, pos - start) : "";
    }

    /**
     * Consumes all remaining characters in the buffer.
     */
    public String consumeToEnd() {
        bufferUp();
        // Takes only what is loaded, not the rest of the reader.
        String data = cachedString(buf, stringCache, pos, bufLength - pos);
        pos = bufLength;
        return data;
    }

    /**
     * Read data until a character within the keep sequence is found.
     *
     * @param chars the characters to scan to
     * @return the data consumed (if any)
     */
    public String consumeToAny(final char... chars) {
        bufferUp();
        int start = pos;
        final int remaining = bufLength;
        final char[] val = buf;

        OUTER:
        while (pos < remaining) {
            for (char c : chars) {
                if (val[pos] == c)
                    break OUTER;
            }
            pos++;
        }

        return pos > start ? cachedString(buf, stringCache, start, pos - start) : "";
    }

    /**
     * Read data until a character within the keep sequence is found, using a binary search.
     *
     * @param chars the characters to scan to; must be sorted
     * @return the data consumed (if any)
     */
    public String consumeToAnySorted(final char... chars) {
        bufferUp();
        int start = pos;
        final int remaining = bufLength;
        final char[] val = buf;

        while (pos < remaining) {
            // chars must be sorted ascending for binarySearch to work.
            if (Arrays.binarySearch(chars, val[pos]) >= 0)
                break;
            pos++;
        }

        return pos > start ? cachedString(buf, stringCache, start, pos - start) : "";
    }

    public String consumeToString(final String seq) {
        final int offset = indexOfSequence(seq);
        if (offset != -1) {
            final String consumed = cachedString(buf, stringCache, pos, offset);
            pos += offset;
            return consumed;
        } else {
            // Sequence not in the loaded window: everything loaded is consumed.
            return consumeToEnd();
        }
    }

    public String consumeToChar(final char c) {
        final int offset = indexOfChar(c);
        if (offset != -1) {
            final String consumed = cachedString(buf, stringCache, pos, offset);
            pos += offset;
            return consumed;
        } else {
            // Char not in the loaded window: everything loaded is consumed.
            return consumeToEnd();
        }
    }

    /**
     * Consumes a sequence of ASCII digits.
     */
    public String consumeDigitSequence() {
        bufferUp();
        int start = pos;

        while (pos < bufLength) {
            char c = buf[pos];
            if (c < '0' || c > '9')
                break;
            pos++;
        }

        // No digits gives "" since cachedString returns "" for a count of 0.
        return cachedString(buf, stringCache, start, pos - start);
    }

    /**
     * Consumes a sequence of hexadecimal digits.
     */
    public String consumeHexSequence() {
        bufferUp();
        int start = pos;

        while (pos < bufLength) {
            char c = buf[pos];
            if ((c < '0' || c > '9') && (c < 'A' || c > 'F') && (c < 'a' || c > 'f')) {
                break;
            }
            pos++;
        }

        return cachedString(buf, stringCache, start, pos - start);
    }

    public String consumeLetterSequence() {
        bufferUp();
        int start = pos;
        while (pos < bufLength) {
            char c = buf[pos];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || Character.isLetter(c))
                pos++;
            else
                break;
        }

        return cachedString(buf, stringCache, start, pos - start);
    }

    /**
     * Consumes a letter sequence followed by a digit sequence.
     */
    public String consumeLetterThenDigitSequence() {
        bufferUp();
        int start = pos;
        while (pos < bufLength) {
            char c = buf[pos];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || Character.isLetter(c))
                pos++;
            else
                break;
        }
        // isEmptyRaw does not refill, so the digits come from the same window as the letters.
        while (!isEmptyRaw()) {
            char c = buf[pos];
            if (c >= '0' && c <= '9')
                pos++;
            else
                break;
        }

        return cachedString(buf, stringCache, start, pos - start);
    }

    /**
     * Caches strings so we don't have to recreate them
     *
     * @param charBuf the char buffer to check against for a cache hit
     * @param cache   the string cache array
     * @param start   the offset in charBuf to read from
     * @param count   the number of chars to attempt to cache
     * @return the string created, that you should use.
     */
    public static String cachedString(final char[] charBuf, final String[] cache, int start, int count) {
        // Longer strings bypass the cache and are built fresh on every call.
        if (count > 12) // limit caching to small strings
            return new String(charBuf, start, count);
        if (count < 1)
            return "";

        // calculate hash:
        int hash = 0;
        int offset = start;
        for (int i = 0; i < count; i++) {
            // Same formula as String.hashCode over the range. Example: "ab" gives 31*97 + 98 =
            // 3105, slot 3105 & 127 = 33.
            hash = 31 * hash + charBuf[offset++];
        }

        // get from cache
        final int index = hash & (cache.length - 1);
        String cached = cache[index];

        if (cached == null) { // miss, add
            cached = new String(charBuf, start, count);
            cache[index] = cached;
        } else { // hashcode hit, check equality
            if (rangeEquals(charBuf, start, count, cached)) { // hit, use
                return cached;
            } else { // hashcode conflict
                cached = new String(charBuf, start, count);
                // One entry per slot: the newer string evicts the colliding one.
                cache[index] = cached; // replace the cached entry
            }
        }
        return cached;
    }

    public boolean matchesIgnoreCase(String seq) {
        bufferUp();
        final int scanLength = seq.length();
        if (scanLength > bufLength - pos)
            return false;
        for (int offset = 0; offset < scanLength; offset++) {
            // Each char is compared through Character.toUpperCase, with no locale involved.
            char upScan = Character.toUpperCase(seq.charAt(offset));
            char upTarget = Character.toUpperCase(buf[pos + offset]);
            if (upScan != upTarget)
                return false;
        }
        return true;
    }

    /**
     * Checks whether the buffer contains seq in all lower case or all upper case.
     */
    public boolean containsIgnoreCase(String seq) {
        // Locale.ENGLISH keeps case mapping independent of the default locale, such as the Turkish
        // dotless i. Mixed-case occurrences are not found.
        Locale locale = Locale.ENGLISH;
        String loScan = seq.toLowerCase(locale);
        String hiScan = seq.toUpperCase(locale);
        return (indexOfSequence(loScan) > -1) || (indexOfSequence(hiScan) > -1);
    }

    /**
     * Checks if the current pos matches any of the chars in seq.
     *
     * @param seq list of chars to scan for
     */
    public boolean matchesAny(char... seq) {
        if (isEmpty())
            return false;

        bufferUp();
        char c = buf[pos];
        for (char seek : seq) {
            if (seek == c)
                return true;
        }
        return false;
    }

    /**
     * Reads the next character from the buffer, but does not increment the current position.
     *
     * @return the next character from the buffer, or 65535 if there are no more available.
     */
    public char peek() {
        bufferUp();
        return isEmptyRaw() ? '\uffff' : buf[pos];
    }

    /**
     * Like isEmpty, but does not trigger buffering behavior. So can only guarantee that we aren't finished in the buffer.
     */
    public final boolean isEmptyRaw() {
        return pos >= bufLength;
    }


    /**
     * Remembers the current position so it can be restored by rewindToMark.
     */
    public void mark() {
        markPos = pos;
    }

    @Override
    public String toString() {
        return new String(buf, pos, bufLength - pos);
    }

    /* Refills the buffer from the reader once the position has reached the safe limit. */
    public final void bufferUp() {
        final int consumed = pos;
        // Refills only once pos reaches the safe limit: 3072 for a full window, leaving at least
        // 1024 loaded chars ahead of any scan started below it.
        if (consumed < bufSafeLimit) return;
        try {
            // The reader sits at the old window's start after the last reset, so skipping pos
            // chars reaches the first unconsumed one.
            reader.skip(consumed);
            reader.mark(4096);
            // read may return fewer than 4096 chars; bufSafeLimit then equals bufLength.
            final int read = reader.read(buf);
            // Rewinding to the new window's start keeps the next skip relative to buf[0].
            reader.reset();
            // At end of input (-1), buf, pos and bufOffset are left as they are.
            if (read != -1) {
                bufLength = read;
                // Must run before pos is cleared so pos() stays continuous across refills.
                bufOffset += pos;
                pos = 0;
                markPos = 0;
                bufSafeLimit = bufLength > 3072 ? 3072 : bufLength;
            }
        } catch (IOException e) {
            throw new UncheckedReadException(e);
        }
    }
}
