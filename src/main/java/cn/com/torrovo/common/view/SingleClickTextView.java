/*
 * A ConstraintLayout holding an inflated text view that acts as a button with an on/off state:
 * clickable decides whether taps reach the listener and which background is drawn. Single-click
 * mode is on by default; in it, a tap switches the state off, and only setSwitchClickable(true)
 * turns it back on. The text and both flags come from layout attributes, and the constructor
 * applies them before it wires the click handler.
 */
package cn.com.torrovo.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.torrovo.R;

import unnamed.SingleClickTextBinding;
import kotlin.jvm.internal.Intrinsics;
import unnamed.yz2;

@SuppressLint({"CustomViewStyleable"})
public final class SingleClickTextView extends ConstraintLayout {

    // This stays null until setClickListener is called; taps still change the state without it.
    public yz2 clickListener;
    public boolean clickable;
    public SingleClickTextBinding binding;
    public boolean singleClickable;

    public String text;

    public SingleClickTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.singleClickable = true;
        this.text = "";
        Intrinsics.checkNotNullParameter(context, "context");
        // The inflated layout is attached to this view, and every later text and background change
        // goes through this binding.
        this.binding = SingleClickTextBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.Single_Click_Text);
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        String string = typedArrayObtainStyledAttributes.getString(R.styleable.Single_Click_Text_text);
        if (string == null) {
            string = "";
        }
        this.text = string;
        // Both flags default to true when the attribute is absent.
        this.clickable = typedArrayObtainStyledAttributes.getBoolean(R.styleable.Single_Click_Text_switch_clickable, true);
        this.singleClickable = typedArrayObtainStyledAttributes.getBoolean(R.styleable.Single_Click_Text_single_clickable, true);
        initView();
        bindClickListener();
        typedArrayObtainStyledAttributes.recycle();
    }

    // In single-click mode the first click disables the view until it is switched on again.
    public static final void handleClick(SingleClickTextView singleClickTextView, View view) {
        Intrinsics.checkNotNullParameter(singleClickTextView, "this$0");
        if (singleClickTextView.clickable) {
            if (singleClickTextView.singleClickable) {
                // The state goes off before the listener runs, so a listener that calls
                // setSwitchClickable(true) leaves the view enabled.
                singleClickTextView.clickable = false;
                singleClickTextView.updateBackground();
            }
            yz2 yz2Var = singleClickTextView.clickListener;
            if (yz2Var != null) {
                yz2Var.invoke();
            }
        }
    }

    public final void updateBackground() {
        this.binding.textView.setBackgroundResource(this.clickable ? R.drawable.draw_shape_c034854_ce35728_r10 : R.drawable.shape_c733d3d3d_r10);
    }

    public final void setClickListener(yz2 yz2Var) {
        Intrinsics.checkNotNullParameter(yz2Var, "listener");
        this.clickListener = yz2Var;
    }

    // Also redraws the background, and this is how the view is turned back on after a single
    // click.
    public final void setSwitchClickable(boolean z) {
        this.clickable = z;
        updateBackground();
    }

    public final void setText(String str) {
        Intrinsics.checkNotNullParameter(str, "nextText");
        // The field holds the text that initView shows; here the view is also updated directly.
        this.text = str;
        this.binding.textView.setText(str);
    }

    public final void bindClickListener() {
        SingleClickTextView target = this;
        this.binding.textView.setOnClickListener(view -> SingleClickTextView.handleClick(target, view));
    }

    public final void initView() {
        this.binding.textView.setText(this.text);
        updateBackground();
    }
}
