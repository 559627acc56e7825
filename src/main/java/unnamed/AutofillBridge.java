/*
 * Contract for exposing a view's virtual children to Android autofill: adding and removing them by
 * AutofillId, filling the ViewStructure, setting text and flushing.
 */
package unnamed;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;

public interface AutofillBridge {
    VirtualChild addVirtualChild(AutofillId autofillId, long virtualId);

    AutofillId getAutofillId(long virtualId);

    void populateStructure(ViewStructure structure);

    void removeVirtualChild(AutofillId autofillId);

    void setText(AutofillId autofillId, CharSequence text);

    void flush();
}
