/*
 * DrawItem with fixed bounds, mode and listener set at construction, and a shape model that stays
 * null until setShapeModel is called. getRadius is half the shorter side of the bounds.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

public class ShapeTarget implements DrawItem {
    public ItemOptions shapeModel;
    public RectF bounds;
    public DrawItem.GuideShapeType listener;
    public int mode;


    public ShapeTarget(RectF bounds, DrawItem.GuideShapeType listener, int mode) {
        this.bounds = bounds;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public RectF getBounds(View view) {
        return this.bounds;
    }

    @Override
    public ItemOptions getShapeModel() {
        return this.shapeModel;
    }

    @Override
    public int getMode() {
        return this.mode;
    }

    @Override
    public DrawItem.GuideShapeType getListener() {
        return listener;
    }

    @Override
    public float getRadius() {
        // For example, 200×100 bounds give min(100, 50) = 50.
        return Math.min(bounds.width() / 2f, bounds.height() / 2f);
    }

    public void setShapeModel(ItemOptions shapeModel) {
        this.shapeModel = shapeModel;
    }
}
