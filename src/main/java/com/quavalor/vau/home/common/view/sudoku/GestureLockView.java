/*
 * Builds a three-by-three grid of round dot views. Each dot is paired with a GestureNode whose hit
 * rectangle is the middle third of its cell, and every dot is laid out at its node's centre. The
 * same node list is handed to a Drawl overlay, which marks nodes and reports patterns.
 * setParentView adds the overlay first and this view second, both as width-by-width squares, so
 * the dots are drawn above the lines.
 */
package com.quavalor.vau.home.common.view.sudoku;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.quavalor.vau.common.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.GestureNode;
import unnamed.Logger;
import unnamed.ThemeUtils;

/**
 * 手势锁view
 */
public class GestureLockView extends ViewGroup {
    public int gridSize = 3;
    public List<GestureNode> nodes;
    public int cellSize;
    public int dotHalfSize = 10;

    public int[] screenSize;
    public Context context;

    public Drawl drawl;//展示rect视图，也是主要内容解析所在地

    public GestureLockView(Context context, Drawl.PatternListener listener) {
        super(context);
        //屏幕尺寸
        this.screenSize = DensityUtils.getScreenSize(context);
        //等分显示区域设置，一共9个
        cellSize = screenSize[0] / (screenSize[0]/650 < 1 ? 1 : screenSize[0]/650) / 3;
        nodes = new ArrayList<>();
        this.context = context;
        createDots();
        drawl = new Drawl(context, nodes, listener);
    }

    public final void createDots() {//点的图标样式处理
        for (int i = 0; i < 9; i++) {
            ImageView v = new ImageView(context);
            v.setBackgroundColor(ContextCompat.getColor(context, ThemeUtils.isDarkMode()?R.color.c1e1e1e:R.color.cebffffff));
            v.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    float radius = DensityUtils.dpToPx(10);  // 指定圆角半径
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            v.setClipToOutline(true);
            addView(v);

            int row = i / 3;
            int col = i % 3;
            // gridSize only sets the inset. For cellSize 360, column 0 spans 120 to 240, and index
            // i + 1 makes the digits 1 to 9.
            int left = col * cellSize + cellSize / gridSize;
            int top = row * cellSize + cellSize / gridSize;
            int right = col * cellSize + cellSize - cellSize / gridSize;
            int bottom = row * cellSize + cellSize - cellSize / gridSize;

            GestureNode node = new GestureNode(left, right, top, bottom,v, i + 1);
            Logger.logWarn("------"+i);
            nodes.add(node);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            // Child i matches nodes.get(i) because createDots adds each view and its node in the
            // same order.
            GestureNode node = nodes.get(i);
            int centerX = (node.getLeft() + node.getRight()) / 2;
            int centerY = (node.getTop() + node.getBottom()) / 2;
            // Each dot is a 20-pixel square centred on its rectangle, e.g. centre 180 gives 170 to
            // 190.
            dot.layout(centerX - dotHalfSize, centerY - dotHalfSize, centerX + dotHalfSize, centerY + dotHalfSize);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            // Children get the parent's own specs; their real bounds come from onLayout.
            dot.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setParentView(ViewGroup parentView) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenSize[0], screenSize[0]);
        this.setLayoutParams(layoutParams);
        drawl.setLayoutParams(layoutParams);
        parentView.addView(drawl);
        parentView.addView(this);
    }
}
