/*
 * SpannableStringBuilder whose replace never edits in place. A non-empty insertion replaces the
 * whole text, a pure deletion empties it, and only calls where both ranges are empty reach the
 * normal behavior.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public class SafeSpannableBuilder extends SpannableStringBuilder {
    public static CharSequence emptyText = "";

    public SafeSpannableBuilder(CharSequence text) {
        super(text);
    }

    @Override
    public SpannableStringBuilder replace(int st, int en, CharSequence tb, int tbstart, int tbend) {
        if (tbend > tbstart) {
            // Non-empty replacement: the whole content becomes the new text
            super.replace(0, length(), "", 0, 0);
            return super.replace(0, 0, tb, tbstart, tbend);
        }
        if (en > st) {
            // Deletion clears the whole content
            super.replace(0, length(), "", 0, 0);
            return super.replace(0, 0, emptyText, 0, 0);
        }
        // Reached only when both ranges are empty, for example replace(3, 3, "", 0, 0), which
        // inserts nothing.
        return super.replace(st, en, tb, tbstart, tbend);
    }
}
