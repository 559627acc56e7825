/*
 * Base holder that ties a row view to its current text and position, which start as an empty
 * string and -1.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public abstract class InputFieldHolder {
    public final View itemView;

    public String text;

    public int index;

    public InputFieldHolder(View itemView) {
        this.itemView = itemView;
        this.text = "";
        this.index = -1;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public EditText getEditText() {
        return null;
    }

    public final View getView() {
        return itemView;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
