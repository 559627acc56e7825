/*
 * Builds its views in code: a bordered horizontal box holding an edit field and a container of
 * trailing texts, with a helper line beneath. Text, hint, max length and input type come from the
 * standard android attributes. The border colour is chosen in one place from the error flag, the
 * inner field's focus and the normal colour. It is re-applied on every focus change and on every
 * helper or error change. Text and focus events come from the inner field, and trailing clicks
 * report the element's position and tag.
 */
package com.torrovo.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.torrovo.ui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * A one-line text field in a bordered box, with optional trailing texts inside the box and a
 * helper line under it. An error shows in the helper line and colours the border until cleared.
 */
public class AuSingleInput extends LinearLayout {

    // Sorted, as obtainStyledAttributes requires; each value is looked up by its attribute id.
    private static final int[] INPUT_ATTRS = sortedAttrs(
            android.R.attr.text,
            android.R.attr.hint,
            android.R.attr.maxLength,
            android.R.attr.inputType
    );

    private final LinearLayout inputBox;
    private final AppCompatEditText editText;
    private final LinearLayout trailingContainer;
    private final AppCompatTextView helperView;
    private final GradientDrawable boxBackground = new GradientDrawable();

    /**
     * Resolved once in the constructor; a theme changed afterwards doesn't reach them.
     */
    private final int borderColor;
    private final int focusedBorderColor;
    private final int errorColor;
    private final int helperColor;

    /**
     * Set by setError and cleared by the helper methods; while it is true, the border stays in the
     * error colour whatever the focus.
     */
    private boolean hasError;
    /**
     * Stays -1 until setMaxLength is called; setFilters doesn't update it.
     */
    private int maxLength = -1;

    private Function1<? super String, Unit> onTextChangeListener;
    private Function1<? super Boolean, Unit> onFocusChangeListener;
    private OnFocusChangeListener viewFocusChangeListener;
    private Function3<? super View, ? super Integer, ? super String, Unit> onTrailingElementClickListener;

    public AuSingleInput(Context context) {
        this(context, null);
    }

    public AuSingleInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuSingleInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        borderColor = resolveColor(R.attr.borderPrimary);
        focusedBorderColor = resolveColor(R.attr.contentPrimary);
        errorColor = resolveColor(R.attr.functionErrorContent);
        helperColor = resolveColor(R.attr.contentSecondary);

        inputBox = new LinearLayout(context);
        inputBox.setOrientation(HORIZONTAL);
        inputBox.setGravity(Gravity.CENTER_VERTICAL);
        // 48 dp is 144 px at density 3.
        inputBox.setMinimumHeight(dp(48f));
        inputBox.setPadding(dp(12f), 0, dp(12f), 0);
        boxBackground.setCornerRadius(dp(8f));
        // The fill is transparent, so only the stroke set in applyBorder is visible.
        boxBackground.setColor(0);
        inputBox.setBackground(boxBackground);
        addView(inputBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new AppCompatEditText(context);
        // A generated id, so getTouchEventIds can report the field.
        editText.setId(View.generateViewId());
        // Removes the field's own background so only the box border shows.
        editText.setBackground(null);
        editText.setPadding(0, 0, 0, 0);
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        editText.setTextColor(resolveColor(R.attr.contentPrimary));
        editText.setHintTextColor(resolveColor(R.attr.contentTertiary));
        // Zero width with weight 1 gives the field all the width the trailing container leaves.
        inputBox.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        trailingContainer = new LinearLayout(context);
        trailingContainer.setOrientation(HORIZONTAL);
        trailingContainer.setGravity(Gravity.CENTER_VERTICAL);
        inputBox.addView(trailingContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        helperView = new AppCompatTextView(context);
        helperView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        helperView.setVisibility(GONE);
        LayoutParams helperParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        helperParams.topMargin = dp(4f);
        addView(helperView, helperParams);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, INPUT_ATTRS, defStyleAttr, 0);
            CharSequence text = typedArray.getText(indexOf(android.R.attr.text));
            if (text != null) {
                editText.setText(text);
            }
            CharSequence hint = typedArray.getText(indexOf(android.R.attr.hint));
            if (hint != null) {
                editText.setHint(hint);
            }
            // An absent attribute reads -1 and sets no filter; 0 sets a limit that accepts no
            // text.
            int length = typedArray.getInt(indexOf(android.R.attr.maxLength), -1);
            if (length >= 0) {
                setMaxLength(length);
            }
            int inputType = typedArray.getInt(indexOf(android.R.attr.inputType), -1);
            // Applied only when given, so otherwise the field keeps its default input type.
            if (inputType >= 0) {
                editText.setInputType(inputType);
            }
            typedArray.recycle();
        }

        // Registered after the XML text is set, so that initial text notifies nobody.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    // Calls to setText also reach the listener, since the watcher sees every
                    // change.
                    onTextChangeListener.invoke(s.toString());
                }
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // The border is updated before any listener runs, so the listeners see the new colour.
            applyBorder();
            if (onFocusChangeListener != null) {
                onFocusChangeListener.invoke(hasFocus);
            }
            if (viewFocusChangeListener != null) {
                viewFocusChangeListener.onFocusChange(this, hasFocus);
            }
        });
        applyBorder();
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        Editable text = editText.getText();
        // Never null; a missing editable reads as an empty string.
        return text == null ? "" : text.toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public CharSequence getHint() {
        return editText.getHint();
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Replaces the input filters with a single length limit.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Drops any filters set earlier, such as those from setFilters; for example, 10 lets at
        // most 10 characters in.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public InputFilter[] getFilters() {
        return editText.getFilters();
    }

    public void setFilters(InputFilter[] filters) {
        // Filters given here replace the length filter too, while maxLength keeps its last value.
        editText.setFilters(filters);
    }

    /**
     * Shows a neutral line under the box; an empty text hides it.
     */
    public void setHelperText(CharSequence text) {
        hasError = false;
        // Clearing the error flag first sends the border back to the focus or normal colour.
        showHelper(text, helperColor);
    }

    public void clearHelperText() {
        hasError = false;
        // Null text hides the helper line.
        showHelper(null, helperColor);
    }

    /**
     * Shows the message under the box in the error colour and colours the border.
     */
    public void setError(CharSequence error) {
        hasError = true;
        showHelper(error, errorColor);
    }

    public void clearError() {
        // A neutral helper text is left in place; only an error is cleared.
        if (hasError) {
            clearHelperText();
        }
    }

    /**
     * The listener gets the whole text after each change.
     */
    public void setOnTextChangeListener(Function1<? super String, Unit> listener) {
        onTextChangeListener = listener;
    }

    /**
     * The listener gets the field's focus whenever it changes.
     */
    public void setOnFocusChangeListener(Function1<? super Boolean, Unit> listener) {
        onFocusChangeListener = listener;
    }

    /**
     * Focus lives on the inner field; the listener is told with this view as the source.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // Stored rather than passed to the superclass, so focus changes of this container itself
        // don't reach it; the inner field's focus handler calls it instead.
        viewFocusChangeListener = listener;
    }

    /**
     * Appends a text inside the box after the field. Its tag is what the trailing element listener
     * receives.
     */
    public TextView addTrailingText(String tag, CharSequence text, int color) {
        AppCompatTextView element = new AppCompatTextView(getContext());
        element.setId(View.generateViewId());
        // Two elements may share a tag; their index then tells them apart.
        element.setTag(tag);
        element.setText(text);
        element.setTextColor(color);
        element.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        element.setMaxLines(1);
        element.setEllipsize(TextUtils.TruncateAt.END);
        element.setOnClickListener(v -> {
            if (onTrailingElementClickListener != null) {
                // The index is looked up at click time among the trailing elements only, with the
                // first at 0. The cast holds for tags set by this method.
                onTrailingElementClickListener.invoke(v, trailingContainer.indexOfChild(v), (String) v.getTag());
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // An 8 dp margin separates each element from the field or from the previous element.
        params.setMarginStart(dp(8f));
        trailingContainer.addView(element, params);
        return element;
    }

    /**
     * The listener gets the clicked element, its index among the trailing elements and its tag.
     */
    public void setOnTrailingElementClickListener(Function3<? super View, ? super Integer, ? super String, Unit> listener) {
        onTrailingElementClickListener = listener;
    }

    /**
     * Ids of the views inside this input; touches on them should keep the keyboard open.
     */
    public Integer[] getTouchEventIds() {
        List<Integer> ids = new ArrayList<>();
        // The field's id comes first, then the trailing elements in display order.
        ids.add(editText.getId());
        for (int i = 0; i < trailingContainer.getChildCount(); i++) {
            ids.add(trailingContainer.getChildAt(i).getId());
        }
        return ids.toArray(new Integer[0]);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabled state is forwarded by hand, since the inner field is a separate view.
        editText.setEnabled(enabled);
        trailingContainer.setEnabled(enabled);
    }

    private void showHelper(CharSequence text, int color) {
        helperView.setText(text);
        helperView.setTextColor(color);
        // Null or empty text hides the line, so the line takes no space.
        helperView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        applyBorder();
    }

    private void applyBorder() {
        // Error wins over focus, and focus wins over the normal colour: an error in a focused
        // field draws errorColor.
        int color = hasError ? errorColor : (editText.hasFocus() ? focusedBorderColor : borderColor);
        // A 1 dp stroke, which is 2 px at density 2.
        boxBackground.setStroke(dp(1f), color);
    }

    private int resolveColor(int attr) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(new int[]{attr});
        // An attribute the theme doesn't define yields 0, which is fully transparent.
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        return color;
    }

    private int dp(float value) {
        // Rounds to whole pixels; for example, 12 dp at density 1.5 is 18 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private static int[] sortedAttrs(int... attrs) {
        // Sorts a copy, since binarySearch in indexOf needs the sorted order.
        int[] sorted = attrs.clone();
        Arrays.sort(sorted);
        return sorted;
    }

    private static int indexOf(int attr) {
        return Arrays.binarySearch(INPUT_ATTRS, attr);
    }
}
