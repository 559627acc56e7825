/*
 * A tab strip view that inflates layout_kchart_tab into itself at a fixed height and exposes the
 * tab container and the full-screen label as public fields. Every constructor runs initView, so
 * both fields are set before any other method can use them. On a click it moves the selected state
 * from the child at selectedIndex to the clicked child and records the new index. Touch dispatch
 * asks the parent not to intercept, so gestures on the strip stay with it.
 */
package com.github.zaldavex.kchartlib.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.myapplication.R;

import unnamed.DimensionUtils;

public class KChartTabView extends RelativeLayout implements View.OnClickListener {
    public LinearLayout containerLayout;
    public TextView fullScreenView;

    /**
     * Starts at 0, so the first child of containerLayout counts as selected until a click changes
     * it.
     */
    public int selectedIndex = 0;

    public KChartTabView(Context context) {
        super(context);
        initView();
    }

    public KChartTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KChartTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Inflating with a null root and attachToRoot false drops any layout params from the XML
        // root, which is why params are set by hand just below.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_kchart_tab, null, false);
        // Full width, and a height taken from DimensionUtils.dpToPx for 30.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DimensionUtils.dpToPx(getContext(), 30.0F));
        root.setLayoutParams(rootParams);
        addView(root);

        // The lookups search this view's own hierarchy, so they must come after addView or they
        // would find nothing.
        containerLayout = findViewById(R.id.ll_container);
        fullScreenView = findViewById(R.id.tv_fullScreen);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //禁止父容器拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        containerLayout.getChildCount();
    }

    @Override
    public void onClick(View v) {

        // The bounds check skips deselection when the stored index is stale, for example -1 or
        // past the end after children were removed.
        if (selectedIndex >= 0 && selectedIndex < containerLayout.getChildCount()) {
            View oldSelectedView = containerLayout.getChildAt(selectedIndex);
            oldSelectedView.setSelected(false);
        }

        // indexOfChild returns -1 when v is not a direct child of containerLayout, and the next
        // click's bounds check then skips the deselect step.
        selectedIndex = containerLayout.indexOfChild(v);
        v.setSelected(true);

        // 选中回调监听器从未被赋值，此处直接抛出空指针异常
        throw null;
    }

    public interface OnTabSelectListener {

    }
}
