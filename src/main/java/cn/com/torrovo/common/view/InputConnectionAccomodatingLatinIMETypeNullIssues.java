/*
 * Input connection that hands the input method a buffer which is refilled whenever it empties, and
 * turns a one-character backspace into key events. getEditable lazily builds an
 * EditableAccomodatingLatinIMETypeNullIssues seeded with ONE_UNPROCESSED_CHARACTER. Each later
 * call that finds the buffer empty appends the seed and puts the cursor at 0.
 * deleteSurroundingText(1, 0) reaches the target view as a DEL press and release instead of a text
 * deletion.
 */
package cn.com.torrovo.common.view;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

class InputConnectionAccomodatingLatinIMETypeNullIssues extends BaseInputConnection {
    public InputConnectionAccomodatingLatinIMETypeNullIssues(View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
    }

    /**
     * One buffer per connection instance, created on the first getEditable call and reused
     * afterwards.
     */
    Editable myEditable = null;

    // Lazily creates the editable and keeps it from ever becoming empty
    @Override
    public Editable getEditable() {
        if (myEditable == null) {
            myEditable = new EditableAccomodatingLatinIMETypeNullIssues(EditableAccomodatingLatinIMETypeNullIssues.ONE_UNPROCESSED_CHARACTER);
            // Caret at index 0, so the next insertion goes before any seed text.
            Selection.setSelection(myEditable, 0);
        } else if (myEditable.length() == 0) {
            myEditable.append(EditableAccomodatingLatinIMETypeNullIssues.ONE_UNPROCESSED_CHARACTER);
            Selection.setSelection(myEditable, 0);
        }
        return myEditable;
    }

    // A single backspace is sent as DEL key events
    @Override public boolean deleteSurroundingText (int before, int after) {
        if ((before == 1) && (after == 0)) {
            // The && short-circuits: if the down event returns false, no up event is sent and
            // false is returned.
            return (super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                    super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)));
        } else {
            // Larger or forward deletions keep the default BaseInputConnection behaviour.
            return super.deleteSurroundingText(before, after);
        }
    }
}
