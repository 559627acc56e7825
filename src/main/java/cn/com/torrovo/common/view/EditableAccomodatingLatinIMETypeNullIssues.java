/*
 * Text buffer that keeps only the latest text an input method inserts. An insertion wipes the
 * whole buffer first, and a deletion wipes it and restarts it. The input connection in this
 * package creates it with ONE_UNPROCESSED_CHARACTER as seed.
 */
package cn.com.torrovo.common.view;

import android.text.SpannableStringBuilder;

public class EditableAccomodatingLatinIMETypeNullIssues extends SpannableStringBuilder {
    /**
     * Seed text shared with the input connection; being public and non-final, its value at use
     * time is what both classes see.
     */
    public static CharSequence ONE_UNPROCESSED_CHARACTER = "";
    EditableAccomodatingLatinIMETypeNullIssues(CharSequence source) {
        super(source);
        return;
    }

    @Override
    public SpannableStringBuilder replace (int start, int end, CharSequence tb,
                                           int tbstart, int tbend) {
        // Example: with buffer "ab", the IME replaces 2..2 with "c" (tbstart 0, tbend 1); the
        // buffer becomes "c", since start and end are ignored.
        if (tbend > tbstart) {
            super.replace(0, length(), "", 0, 0); //Remove ONE_UNPROCESSED_CHARACTER.
            return super.replace(0, 0, tb, tbstart, tbend);
        } else if (end > start) {
            super.replace(0, length(), "", 0, 0); //Remove ONE_UNPROCESSED_CHARACTER.
            // The source range is 0..0, so no characters are copied back.
            return super.replace(0, 0, ONE_UNPROCESSED_CHARACTER, 0, 0); //Restart the Editable.
        } else {
            // Both ranges empty: the call passes through unchanged.
            return super.replace(start, end, tb, tbstart, tbend);
        }
    }
}
