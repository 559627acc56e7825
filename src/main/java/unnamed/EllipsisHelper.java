/*
 * Defers an ellipsis check on a text view until its next pre-draw pass, when its layout exists.
 * The callback runs only if the view has at least minLines lines and the layout reports an
 * ellipsis on line index 1.
 */
package unnamed;

import android.text.Layout;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function0;

public abstract class EllipsisHelper {
    public static final void invokeIfEllipsized(AppCompatTextView textView, int minLines, final Function0 callback) {
        final ViewTreeObserver observer = textView.getViewTreeObserver();
        // Runs once on the next pre-draw pass, then unregisters itself
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                CharSequence text = textView.getText();
                int lineCount = textView.getLineCount();
                Logger4.logDebugWithTag("wj", "[onPreDraw]: text:" + text + ", lineCount:" + lineCount, false, 4, null);

                // A ViewTreeObserver that is no longer alive throws on removal, so the view's
                // current observer is used in that case.
                ViewTreeObserver vto = observer.isAlive() ? observer : textView.getViewTreeObserver();
                // The listener is removed before the checks, so it fires once whether or not the
                // callback runs.
                vto.removeOnPreDrawListener(this);

                if (textView.getLineCount() >= minLines) {
                    try {
                        // getLayout can return null, and getEllipsisCount(1) needs a second line;
                        // any exception is swallowed and the callback is skipped. Example: with
                        // minLines 2 and a two-line view truncated on its second line, the count
                        // is above 0 and the callback runs.
                        Layout layout = textView.getLayout();
                        Logger4.logDebugWithTag("wj", "[onPreDraw]: layout.getEllipsisCount(1): " + layout.getEllipsisCount(1), false, 4, null);
                        if (layout.getEllipsisCount(1) > 0) {
                            callback.invoke();
                        }
                    } catch (Exception e) {
                        // no-op
                    }
                }

                // Returning true lets the current draw proceed.
                return true;
            }
        });
    }
}
