/*
 * Collects the settings of a popup dialog (texts, icon resource, checkbox, input hint, click and
 * dismiss callbacks) in public fields, with fluent setters that return this for chaining. The
 * class is abstract and nothing here shows a dialog; the getters only expose the stored values.
 * cancelable starts as true, while every other field starts as null, 0 or false until it is set.
 */
package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class PopupDialogBuilder extends BaseDialogBuilder{

    /**
     * The text fields are CharSequence, so styled text such as a Spanned keeps its spans when
     * stored.
     */
    public CharSequence title;
    public CharSequence content;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence neutralText;


    /**
     * Raw Function2 and Function1 types; the arguments these listeners receive are decided by the
     * code that invokes them.
     */
    public Function2 positiveListener;
    public Function2 negativeListener;
    public Function1 dismissListener;
    /**
     * No setter in this class changes this flag, so only a direct field write sets it to false.
     */
    public boolean cancelable = true;

    public int iconRes;
    public CharSequence subtitle;
    public CharSequence inputHint;


    public boolean checkable;
    public CharSequence checkboxText;

    public final boolean isCheckable() {
        return this.checkable;
    }

    public final CharSequence getCheckboxText() {
        return this.checkboxText;
    }

    /**
     * Every setter returns this typed as PopupDialogBuilder, so after one of them a chain can only
     * call methods visible on PopupDialogBuilder unless the result is cast back to the subclass.
     */
    public final PopupDialogBuilder setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    public final PopupDialogBuilder setCheckboxText(CharSequence checkboxText) {
        this.checkboxText = checkboxText;
        return this;
    }

    public final CharSequence getInputHint() {
        return this.inputHint;
    }

    public final PopupDialogBuilder setInputHint(CharSequence inputHint) {
        this.inputHint = inputHint;
        return this;
    }

    public PopupDialogBuilder(Activity activity) {
        super(activity);
    }


    public final CharSequence getContent() {
        return this.content;
    }


    public final CharSequence getPositiveText() {
        return this.positiveText;
    }


    public final CharSequence getSubtitle() {
        return this.subtitle;
    }

    public final boolean isCancelable() {
        return this.cancelable;
    }


    public final CharSequence getNegativeText() {
        return this.negativeText;
    }


    public final int getIconRes() {
        return this.iconRes;
    }


    public final Function2 getPositiveListener() {
        return this.positiveListener;
    }


    public final Function2 getNegativeListener() {
        return this.negativeListener;
    }


    public final Function1 getDismissListener() {
        return this.dismissListener;
    }


    public final CharSequence getNeutralText() {
        return this.neutralText;
    }


    public final CharSequence getTitle() {
        return this.title;
    }

    /**
     * Like the other setters, this stores the reference as given, including null, with no
     * validation.
     */
    public final PopupDialogBuilder setContent8(CharSequence content) {
        this.content = content;
        return this;
    }

    public final PopupDialogBuilder setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public final PopupDialogBuilder setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public final PopupDialogBuilder setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    /**
     * 0 is the field's default, so passing 0 restores the unset value.
     */
    public final PopupDialogBuilder setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public final PopupDialogBuilder setPositiveListener(Function2 positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public final PopupDialogBuilder setNegativeListener(Function2 negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public final PopupDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }
}
