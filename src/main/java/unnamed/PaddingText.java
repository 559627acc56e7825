/*
 * Holds a fixed padding string built once from "H" and 10, plus a two-line copy made by joining
 * two of them with a newline.
 */
package unnamed;

public abstract class PaddingText {

    public static final String PADDING = kotlin.text.f.N("H", 10);

    public static final String PADDING_LINES = PADDING + "\n" + PADDING;

    public static final String getPadding() {
        return PADDING;
    }

    public static final String getPaddingLines() {
        return PADDING_LINES;
    }
}
