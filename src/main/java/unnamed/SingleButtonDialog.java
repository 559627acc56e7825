/*
 * Holds the text and callbacks for a dialog built on BaseDialogBuilder: message, sub-message,
 * title, hint, button text, three Function1 callbacks and a single-button flag. Each setter stores
 * its value and returns this, so calls can be chained.
 */
package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

public abstract class SingleButtonDialog extends BaseDialogBuilder {

    public CharSequence message;

    public CharSequence buttonText;

    /**
     * The three callbacks are only stored here; no shown code invokes them.
     */
    public Function1 positiveCallback;

    public Function1 negativeCallback;

    public CharSequence subMessage;

    public Function1 callback;

    /**
     * False until set; the default-argument bridge below uses true instead.
     */
    public boolean singleButton;

    public CharSequence title;

    public CharSequence hint;

    public SingleButtonDialog(Activity activity) {
        super(activity);
    }

    /**
     * Bridge for a Kotlin default argument: bit 0 of mask set means the caller omitted
     * singleButton, so true is used, and mask 1 with false still yields true; a non-null handler
     * signals a super call with defaults, which is rejected.
     */
    public static SingleButtonDialog setSingleButton$default(SingleButtonDialog dialog, boolean singleButton, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setSingleButton");
        }
        return dialog.setSingleButton((mask & 1) != 0 ? true : singleButton);
    }

    public final CharSequence getMessage() {
        return message;
    }

    public final SingleButtonDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public final CharSequence getButtonText() {
        return buttonText;
    }

    public final SingleButtonDialog setButtonText(CharSequence buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public final Function1 getPositiveCallback() {
        return positiveCallback;
    }

    public final SingleButtonDialog setPositiveCallback(Function1 positiveCallback) {
        this.positiveCallback = positiveCallback;
        return this;
    }

    public final Function1 getNegativeCallback() {
        return negativeCallback;
    }

    public final SingleButtonDialog setNegativeCallback(Function1 negativeCallback) {
        this.negativeCallback = negativeCallback;
        return this;
    }

    public final Function1 getCallback() {
        return callback;
    }

    public final SingleButtonDialog setCallback(Function1 callback) {
        this.callback = callback;
        return this;
    }

    public final boolean isSingleButton() {
        return singleButton;
    }

    public final SingleButtonDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    public final CharSequence getHint() {
        return hint;
    }

    public final SingleButtonDialog setHint(CharSequence hint) {
        this.hint = hint;
        return this;
    }

    public final CharSequence getSubMessage() {
        return subMessage;
    }

    public final SingleButtonDialog setSubMessage(CharSequence subMessage) {
        this.subMessage = subMessage;
        return this;
    }

    public final CharSequence getTitle() {
        return title;
    }

    /**
     * Accepts only String although the field and getter use CharSequence, so styled text cannot be
     * set through it.
     */
    public final SingleButtonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

}
