/*
 * Draws the connecting lines of a pattern lock and turns a touch gesture into a string of node
 * indices. Lines go into an offscreen bitmap through the canvas field, and onDraw only copies that
 * bitmap to the screen. A down event picks the starting node. Each move clears the bitmap, redraws
 * the fixed segments, and then adds either a new segment or a line to the finger. Up hands the
 * pattern to the listener and resets the pattern, the segments and the checked flags. The node
 * list comes from the caller and supplies the hit rectangles and checked flags.
 */
package com.quavalor.vau.home.common.view.sudoku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quavalor.vau.common.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.GestureNode;
import unnamed.Logger;
import unnamed.ThemeUtils;

/**
 * 绘制图形
 */
public class Drawl extends View {

    public Paint paint;
    public Bitmap bitmap;
    public Canvas canvas;

    public List<GestureNode> nodes;
    public GestureNode lastNode;
    /**
     * Confirmed node-to-node links, kept so that each move can wipe the bitmap and redraw them.
     */
    public List<Pair<GestureNode, GestureNode>> segments;

    public int startX, startY;
    public PatternListener listener;
    /**
     * Indices in visit order, e.g. nodes 1, 5, 9 give "159".
     */
    public StringBuilder pattern;

    public Drawl(Context context, List<GestureNode> nodes, PatternListener listener) {
        super(context);
        paint = new Paint(Paint.DITHER_FLAG);
        bitmap = Bitmap.createBitmap(DensityUtils.getScreenSize(context)[0], DensityUtils.getScreenSize(context)[1], Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        canvas.setBitmap(bitmap);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(ContextCompat.getColor(context, ThemeUtils.isDarkMode()?R.color.c1e1e1e:R.color.cebffffff));
        paint.setAntiAlias(true);

        this.nodes = nodes;
        segments = new ArrayList<>();
        this.listener = listener;
        pattern = new StringBuilder();
    }

    public final void redrawSegments() {
        // CLEAR mode wipes the bitmap to fully transparent, which erases the previous line to the
        // finger before the fixed segments are redrawn.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (Pair<GestureNode, GestureNode> segment : segments) {
            canvas.drawLine(segment.first.getCenterX(), segment.first.getCenterY(), segment.second.getCenterX(), segment.second.getCenterY(), paint);
        }
    }

    /**
     * Left and top edges count as inside, right and bottom do not. The first matching node in list
     * order wins, and null means the point hits no node.
     */
    public final GestureNode findNodeAt(int x, int y) {
        for (GestureNode node : nodes) {
            if ((x >= node.getLeft() && x < node.getRight())
                    && (y >= node.getTop() && y < node.getBottom())) {
                return node;
            }
        }
        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    // A down outside every node leaves lastNode null, so the pattern can still
                    // start from the first node the finger enters while moving.
                    lastNode = findNodeAt(startX, startY);
                    if (lastNode != null) {
                        lastNode.setChecked(true);
                        pattern.append(lastNode.getIndex());
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:// 连线
                    redrawSegments();
                    GestureNode nextNode = findNodeAt((int) event.getX(), (int) event.getY());
                    if (lastNode == null && nextNode == null) {
                        // 无效，忽略
                        return true;
                    } else if (lastNode == null) {
                        lastNode = nextNode;
                        lastNode.setChecked(true);
                        pattern.append(lastNode.getIndex());
                    }
                    if (nextNode != null && !lastNode.equals(nextNode) && !nextNode.isChecked()) {
                        //判断最近的两个之间有没有节点，有离得太远漏了
                        GestureNode between = findNodeAt((lastNode.getCenterX() + nextNode.getCenterX()) / 2, (lastNode.getCenterY() + nextNode.getCenterY()) / 2);
                        if (between != null && !between.isChecked()) {
                            canvas.drawLine(lastNode.getCenterX(), lastNode.getCenterY(), between.getCenterX(), between.getCenterY(), paint);
                            between.setChecked(true);
                            Pair<GestureNode, GestureNode> segment = new Pair<>(lastNode, between);
                            segments.add(segment);
                            // Moving lastNode to the skipped node makes the next segment start
                            // there.
                            lastNode = between;
                            pattern.append(lastNode.getIndex());
                        }
                        canvas.drawLine(lastNode.getCenterX(), lastNode.getCenterY(), nextNode.getCenterX(), nextNode.getCenterY(), paint);
                        nextNode.setChecked(true);

                        Pair<GestureNode, GestureNode> segment = new Pair<>(lastNode, nextNode);
                        segments.add(segment);
                        lastNode = nextNode;
                        pattern.append(lastNode.getIndex());
                    } else {
                        // Draw a line to the current touch point
                        canvas.drawLine(lastNode.getCenterX(), lastNode.getCenterY(), event.getX(), event.getY(), paint);
                    }

                    invalidate(); // 重绘View以显示当前绘制的线条
                    break;
                case MotionEvent.ACTION_UP:
                    // Called even when no node was touched, in which case the string is empty.
                    listener.onPattern(pattern.toString());
                    pattern = new StringBuilder();
                    segments.clear();
                    redrawSegments();
                    for (GestureNode node : nodes) {
                        node.setChecked(false);
                    }
                    invalidate();
                    break;
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        
        return true;
    }

    public interface PatternListener {
        void onPattern(String password);
    }
}
