/*
 * Applies a compound button's button drawable and tint from styled attributes, and reapplies the
 * tint to that drawable later. loadFromAttributes prefers the compat button attribute. It falls
 * back to android:button when that attribute is absent, has a zero id or points to a missing
 * resource, and it routes tint values through ButtonDrawables. The setters store a tint list or
 * mode, mark it as set and reapply it, so the tint touches only values that were explicitly set.
 * onSetChecked alternates between reapplying and skipping, using the skipUpdate flag.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.R;
import androidx.core.view.ViewCompat;

public class CompoundButtonHelper {
    public final CompoundButton compoundButton;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * These flags record that a value was set, even when it was set to null, so a null tint list
     * is still applied.
     */
    public boolean hasButtonTintList = false;
    public boolean hasButtonTintMode = false;
    /**
     * When this is true, the next onSetChecked only clears it; when it is false, that call sets it
     * and reapplies the tint.
     */
    public boolean skipUpdate;

    public CompoundButtonHelper(CompoundButton compoundButton) {
        this.compoundButton = compoundButton;
    }

    public void loadFromAttributes(AttributeSet attrs, int defaultStyleAttr) {
        StyledAttributes a = StyledAttributes.obtain(compoundButton.getContext(), attrs, R.styleable.CompoundButton, defaultStyleAttr, 0);
        // Stores the resolved attribute data on the view for inspection tools before any values
        // are read.
        ViewCompat.saveAttributeDataForStyleable(
                compoundButton,
                compoundButton.getContext(),
                R.styleable.CompoundButton,
                attrs,
                a.getWrappedTypeArray(),
                defaultStyleAttr,
                0);
        try {
            boolean buttonDrawableLoaded = false;
            if (a.hasValue(R.styleable.CompoundButton_buttonCompat)) {
                int id = a.getResourceId(R.styleable.CompoundButton_buttonCompat, 0);
                // A resource id of 0 means no usable reference, so the drawable load is skipped.
                if (id != 0) {
                    try {
                        compoundButton.setButtonDrawable(DrawableResources.getDrawable(compoundButton.getContext(), id));
                        // Set only after setButtonDrawable succeeds, so a NotFoundException leaves
                        // it false and the android:button branch still runs.
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException e) {
                        // Fall back to android:button below
                    }
                }
            }
            if (!buttonDrawableLoaded && a.hasValue(R.styleable.CompoundButton_android_button)) {
                int androidId = a.getResourceId(R.styleable.CompoundButton_android_button, 0);
                if (androidId != 0) {
                    compoundButton.setButtonDrawable(DrawableResources.getDrawable(compoundButton.getContext(), androidId));
                }
            }
            if (a.hasValue(R.styleable.CompoundButton_buttonTint)) {
                ButtonDrawables.setButtonTintList(
                        compoundButton, a.getColorStateList(R.styleable.CompoundButton_buttonTint));
            }

            if (a.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
                // Reads the mode as an int, using -1 when it can't be read, and passes null to
                // parseTintMode as its default.
                ButtonDrawables.setButtonTintMode(
                        compoundButton,
                        DrawableUtils.parseTintMode(
                                a.getInt(R.styleable.CompoundButton_buttonTintMode, -1),
                                null));
            }
        } finally {
            // Recycled in finally, so the attribute array is released even when drawable loading
            // throws.
            a.recycle();
        }
    }

    public void setButtonTintList(ColorStateList tint) {
        buttonTintList = tint;
        hasButtonTintList = true;
        applyButtonTint();
    }

    public ColorStateList getButtonTintList() {
        return buttonTintList;
    }

    public void setButtonTintMode(PorterDuff.Mode tintMode) {
        buttonTintMode = tintMode;
        hasButtonTintMode = true;
        applyButtonTint();
    }

    public PorterDuff.Mode getButtonTintMode() {
        return buttonTintMode;
    }

    public void onSetChecked() {
        // Calls alternate: the first call applies the tint and sets the flag, the second only
        // clears the flag, the third applies again, and so on.
        if (skipUpdate) {
            skipUpdate = false;
            return;
        }

        skipUpdate = true;
        applyButtonTint();
    }

    public void applyButtonTint() {
        Drawable buttonDrawable = ButtonDrawables.getButtonDrawable(compoundButton);
        // Without a button drawable there is nothing to tint.
        if (buttonDrawable == null) {
            return;
        }
        // When neither flag is set, the existing drawable is left untouched and is not replaced.
        if (hasButtonTintList || hasButtonTintMode) {
            // The drawable is wrapped and then mutated, so the tint doesn't leak into other
            // drawables that share the same constant state.
            Drawable drawable = Api21Impl.wrap(buttonDrawable).mutate();

            if (hasButtonTintList) {
                Api21Impl.setTintList(drawable, buttonTintList);
            }

            if (hasButtonTintMode) {
                Api21Impl.setTintMode(drawable, buttonTintMode);
            }

            // The new drawable is given the button's current state at once, so a stateful tint
            // list resolves the right color.
            if (drawable.isStateful()) {
                drawable.setState(compoundButton.getDrawableState());
            }
            compoundButton.setButtonDrawable(drawable);
        }
    }
}
