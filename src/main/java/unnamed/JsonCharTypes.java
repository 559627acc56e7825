/*
 * Builds lookup tables once, at class load, that are indexed by character code to decide on
 * escaping, whitespace, identifier characters and hex digits. Most tables cover 256 byte values;
 * ESCAPE_CHARS covers only the 128 ASCII codes. appendQuoted combines ESCAPE_CHARS with
 * HEX_DIGITS, and getEscapesFor derives per-quote variants through a cache. Getters return the
 * shared arrays themselves, except the two hex getters, which return copies.
 */
package unnamed;

import java.util.Arrays;

public abstract class JsonCharTypes {
    public final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Holds the ASCII byte of each hex digit in HEX_DIGITS order, so index 10 holds the byte for
     * 'A'.
     */
    public final static byte[] HEX_BYTES;
    static {
        final int len = HEX_DIGITS.length;
        HEX_BYTES = new byte[len];
        for (int i = 0; i < len; ++i) {
            HEX_BYTES[i] = (byte) HEX_DIGITS[i];
        }
    }

    /**
     * Flags control characters (-1) as well as quote and backslash (1).
     */
    public final static int[] OUTPUT_ESCAPES;
    static {
        int[] table = new int[256];
        // Control chars need generic escape sequence
        for (int i = 0; i < 32; ++i) {
            table[i] = -1;
        }
        table['"'] = 1;
        table['\\'] = 1;
        OUTPUT_ESCAPES = table;
    }

    /**
     * Same as {@link #OUTPUT_ESCAPES}, plus the UTF-8 sequence length for lead bytes
     * (-1 for continuation or invalid bytes).
     */
    public final static int[] UTF8_OUTPUT_ESCAPES;
    static {
        int[] table = new int[256];
        // Only the ASCII half is copied; bytes 128 to 255 are classified by their high bits. For
        // example, 0xC3 masks to 0xC0 and gets 2, while a continuation byte such as 0x80, or any
        // byte from 0xF8 up, gets -1.
        System.arraycopy(OUTPUT_ESCAPES, 0, table, 0, 128);

        for (int ch = 128; ch < 256; ++ch) {
            int code;
            if ((ch & 0xE0) == 0xC0) { // 2-byte UTF-8
                code = 2;
            } else if ((ch & 0xF0) == 0xE0) { // 3-byte UTF-8
                code = 3;
            } else if ((ch & 0xF8) == 0xF0) { // 4-byte UTF-8
                code = 4;
            } else {
                code = -1;
            }
            table[ch] = code;
        }
        UTF8_OUTPUT_ESCAPES = table;
    }

    // Starts at 33, so space is not an identifier character
    public final static int[] IDENT_CHARS;
    static {
        // 0 marks an allowed character and -1 everything else; besides Java identifier parts, five
        // symbols are allowed explicitly below.
        final int[] table = new int[256];
        Arrays.fill(table, -1);
        for (int i = 33; i < 256; ++i) {
            if (Character.isJavaIdentifierPart((char) i)) {
                table[i] = 0;
            }
        }
        table[(int) '@'] = 0;
        table[(int) '#'] = 0;
        table[(int) '*'] = 0;
        table[(int) '-'] = 0;
        table[(int) '+'] = 0;
        IDENT_CHARS = table;
    }


    public final static int[] FIELD_NAME_CHARS;
    static {
        final int[] table = new int[256];
        System.arraycopy(IDENT_CHARS, 0, table, 0, 256);
        Arrays.fill(table, 128, 128, 0);
        FIELD_NAME_CHARS = table;
    }
   
    /**
     * White space table; '*' is marked as well.
     */
    public final static int[] WS_CHARS;
    static {
        final int[] table = new int[256];
        System.arraycopy(UTF8_OUTPUT_ESCAPES, 128, table, 128, 128);
        // Bytes 128 and up keep the UTF-8 lead-byte codes copied above, and control characters
        // become -1. Printable ASCII other than '*' stays 0.
        Arrays.fill(table, 0, 32, -1);
        
        table['\t'] = 0;
        table['\n'] = '\n';
        table['\r'] = '\r';
        table['*'] = '*';
        WS_CHARS = table;
    }

    public final static int[] WS_CHARS_ALL;
    static {
        final int[] table = new int[256];
        System.arraycopy(UTF8_OUTPUT_ESCAPES, 128, table, 128, 128);
        Arrays.fill(table, 0, 32, -1);

        // Space and tab:
        table[' '] = 1;
        table['\t'] = 1;
        // Newline, carriage return, '/' and '#' map to their own codes, so a caller can tell from
        // the value alone which case it met.
        table['\n'] = '\n';
        table['\r'] = '\r';
        // '/' and '#' may start comments
        table['/'] = '/';
        table['#'] = '#';
        WS_CHARS_ALL = table;

    }

    public final static int[] ESCAPE_CHARS;
    static {
        final int[] table = new int[128];
        // Generic escapes for general control characters
        for (int i = 0; i < 32; ++i) {
            table[i] = -1;
        }
        // but those with short-cuts as well
        table['"'] = '"';
        table['\\'] = '\\';
        table['\b'] = 'b';
        table['\t'] = 't';
        table['\f'] = 'f';
        table['\n'] = 'n';
        table['\r'] = 'r';
        ESCAPE_CHARS = table;
    }

    public final static int[] HEX_VALUES;
    static {
        final int[] table = new int[256];
        Arrays.fill(table, -1);
        for (int i = 0; i < 10; ++i) {
            // For example, table['7'] is 7 and both 'c' and 'C' map to 12; anything else, such as
            // 'G', stays -1.
            table['0' + i] = i;
        }
        for (int i = 0; i < 6; ++i) {
            table['a' + i] = 10 + i;
            table['A' + i] = 10 + i;
        }
        HEX_VALUES = table;
    }
    
    /**
     * Appends the content to the given {@link StringBuilder}, escaping characters
     * as JSON string content requires.
     */
    public static void appendQuoted(StringBuilder sb, String content)
    {
        // Only the content is written; no surrounding quotes are added. Characters at 128 or above
        // are appended unescaped.
        final int[] escCodes = ESCAPE_CHARS;
        final int escCodeCount = escCodes.length;
        for (int i = 0, len = content.length(); i < len; ++i) {
            char c = content.charAt(i);
            if ((c >= escCodeCount) || escCodes[c] == 0) {
                sb.append(c);
                continue;
            }
            sb.append('\\');
            int escCode = escCodes[c];
            if (escCode < 0) { // generic; escaped as \\u00XX
                // We know that it has to fit in just one byte
                sb.append('u');
                sb.append('0');
                sb.append('0');
                int value = c;
                sb.append(HEX_DIGITS[value >> 4]);
                sb.append(HEX_DIGITS[value & 0xF]);
            } else { // 2-character escape (\\, \", \n etc)
                sb.append((char) escCode);
            }
        }
    }

    /**
     * Returns the value of the given hex digit, or -1 if it is not one.
     */
    public static int hexValue(int ch) {
        // Masking to the low byte keeps the index inside the 256-entry table for any int.
        return HEX_VALUES[ch & 0xFF];
    }

    public static byte[] getHexBytes() {
        return HEX_BYTES.clone();
    }

    public static char[] getHexChars() {
        return HEX_DIGITS.clone();
    }

    public static int[] getEscapeChars() {
        return ESCAPE_CHARS;
    }

    public static int[] getEscapesFor(int ch) {
        // The double quote uses ESCAPE_CHARS itself; any other quote character gets a cached copy
        // in which that character is escaped too. ch must be below 128, the size of the cache.
        if (ch != '"') {
            return CharTypesCache.INSTANCE.getEscapes(ch);
        }
        return getEscapeChars();
    }

    public static int[] getWsChars() {
        return WS_CHARS;
    }

    public static int[] getOutputEscapes() {
        return OUTPUT_ESCAPES;
    }

    public static int[] getFieldNameChars() {
        // Returns IDENT_CHARS; getEscapes() is the getter that returns FIELD_NAME_CHARS.
        return IDENT_CHARS;
    }

    public static int[] getUtf8Escapes() {
        return UTF8_OUTPUT_ESCAPES;
    }

    public static int[] getEscapes() {
        return FIELD_NAME_CHARS;
    }

    public static class CharTypesCache {

        public static final CharTypesCache INSTANCE = new CharTypesCache();

        public int[][] cache = new int[128][];

        public int[] getEscapes(int quoteChar) {
            int[] result = cache[quoteChar];
            if (result == null) {
                result = Arrays.copyOf(ESCAPE_CHARS, 128);
                if (result[quoteChar] == 0) {
                    result[quoteChar] = -1;
                }
                cache[quoteChar] = result;
            }
            return result;
        }

    }
}
