/*
 * Moves an EditText's cursor to a requested index, kept within the bounds of the text.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

import kotlin.ranges.RangesKt;

public abstract class EditTextUtils {
    public static void clampSelection$default(EditText editText, int i, Editable editable, int mask, Object marker) {
        // Bit 4 of mask marks editable as omitted, so the field's own current text is used
        // instead.
        if ((mask & 4) != 0) {
            editable = editText.getText();
        }
        clampSelection(editText, i, editable);
    }

    public static final void clampSelection(EditText editText, int i, Editable editable) {
        int length = editable != null ? editable.length() : 0;
        // Empty or null text leaves the selection untouched; otherwise index 12 on a 5-char text
        // becomes 5, and -3 becomes 0.
        if (length <= 0) {
            return;
        }
        editText.setSelection(RangesKt.coerceIn(i, 0, length));
    }
}
