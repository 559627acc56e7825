/*
 * Lowercases characters and strings with an ASCII fast path. lowerChar shifts A–Z by arithmetic
 * and calls Character.toLowerCase only for characters above U+007F. lowerString scans for the
 * first character that lowerChar would change, returns the input itself when there is none, and
 * otherwise copies the untouched prefix and lowers the rest.
 */
package unnamed;

import kotlin.text.StringsKt;

public abstract class AsciiCase {

    // Lowercases ASCII letters directly and leaves other ASCII characters unchanged.
    public static final char lowerChar(char c) {
        // 'A' + 26 is one past 'Z', so only A–Z are shifted; for example 'C' (67) becomes 67 - 65
        // + 97 = 99, which is 'c'.
        return (('A' <= c) && (c < 'A' + 26))
                ? ((char) (c - 'A' + 'a'))
                : ((c >= '\0' && c < '\u0080')
                ? c
                : Character.toLowerCase(c));
    }

    public static final String lowerString(String text) {
        int length = text.length();
        // index ends at the first position that changes, or at -1 when no position does.
        int index = 0;
        while (true) {
            if (index >= length) {
                index = -1;
                break;
            }
            char current = text.charAt(index);
            if (lowerChar(current) != current) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        // For "abC" the scan stops at 2, so "ab" is copied as is and lowering starts from 'C'.
        builder.append(text, 0, index);
        int lastIndex = StringsKt.getLastIndex(text);
        if (index <= lastIndex) {
            while (true) {
                builder.append(lowerChar(text.charAt(index)));
                if (index == lastIndex) {
                    break;
                }
                index++;
            }
        }
        return builder.toString();
    }

}
