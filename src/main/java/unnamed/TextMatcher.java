/*
 * Holds a text with scale and ratio values; matchesIgnoreLineEnd compares the text with another
 * string case-insensitively.
 */
package unnamed;

public class TextMatcher {
    public final float scale;
    public final String text;

    public TextMatcher(String text, float scale, float ratio) {
        this.text = text;
        this.ratio = ratio;
        this.scale = scale;
    }

    public final float ratio;

    public boolean matchesIgnoreLineEnd(String other) {
        if (this.text.equalsIgnoreCase(other)) {
            return true;
        }

        // Also match when the stored text carries a trailing carriage return
        if (this.text.endsWith("\r") && this.text.substring(0, this.text.length() - 1).equalsIgnoreCase(other)) {
            return true;
        }
        return false;
    }
}
