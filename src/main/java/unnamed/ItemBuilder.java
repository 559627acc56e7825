/*
 * Collects highlight targets for a guide. Each add method builds a ShapeTarget or ViewItem, links
 * an optional GuideComponent to it, and appends it to items in call order, returning this for
 * chaining. collectTargets later walks items and pulls back the components attached through
 * ItemOptions. Index, dimensions, the two animations and total are public fields read through
 * getters, and no method here assigns them.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

public class ItemBuilder {
    public int index;
    public int[] dimensions;
    public Animation inAnimation;
    public Animation outAnimation;
    public int total;
    /**
     * This is a raw list, and every entry must be castable to DrawItem because collectTargets
     * casts each one.
     */
    public List items = new ArrayList<>();
    public boolean enabled = true;

    public static ItemBuilder create() {
        return new ItemBuilder();
    }

    public ItemBuilder addItemAt(RectF anchorRect, DrawItem.GuideShapeType shapeType, int padding, GuideComponent component) {
        ShapeTarget item = new ShapeTarget(anchorRect, shapeType, padding);
        // With no component the item is added without options, and collectTargets will skip it.
        if (component != null) {
            // The component and the item reference each other: component.target is set here, and
            // the item holds the component through its options below.
            component.target = item;
            ItemOptions options = new ItemOptions.ItemOptionsBuilder()
                    .setComponent(component)
                    .build();
            item.setShapeModel(options);
        }
        this.items.add(item);
        return this;
    }

    public ItemBuilder addItem(RectF rect, DrawItem.GuideShapeType shapeType, GuideComponent component) {
        // Same as addItemAt with padding 0.
        return addItemAt(rect, shapeType, 0, component);
    }

    public ItemBuilder addViewItem(View view, DrawItem.GuideShapeType shapeType, int borderColor, int padding, int cornerRadius, int strokeWidth, GuideComponent component) {
        // This is the full form, carrying border color, padding, corner radius and stroke width;
        // addSimpleViewItem uses the four-argument constructor instead.
        ViewItem item = new ViewItem(view, shapeType, borderColor, padding, cornerRadius, strokeWidth);
        if (component != null) {
            component.target = item;
            ItemOptions options = new ItemOptions.ItemOptionsBuilder()
                    .setComponent(component)
                    .build();
            item.setShapeModel(options);
        }
        this.items.add(item);
        return this;
    }

    public ItemBuilder addSimpleViewItem(View view, DrawItem.GuideShapeType shapeType, int borderColor, int padding, GuideComponent component) {
        ViewItem item = new ViewItem(view, shapeType, borderColor, padding);
        if (component != null) {
            component.target = item;
            ItemOptions options = new ItemOptions.ItemOptionsBuilder()
                    .setComponent(component)
                    .build();
            item.setShapeModel(options);
        }
        this.items.add(item);
        return this;
    }

    public int getIndex() {
        return this.index;
    }

    public int[] getDimensions() {
        return this.dimensions;
    }

    public Animation getInAnimation() {
        return this.inAnimation;
    }

    public Animation getOutAnimation() {
        return this.outAnimation;
    }

    public List getItems() {
        return this.items;
    }

    public int getTotal() {
        return this.total;
    }

    public StyleSpec getDefaultStyle() {
        return null;
    }

    public List collectTargets() {
        ArrayList<Object> targets = new ArrayList<>();
        // Output keeps insertion order, and items without options or without a component
        // contribute nothing, so the result can be shorter than items.
        for (Object obj : this.items) {
            DrawItem item = (DrawItem) obj;
            ItemOptions options = item.getOptions();
            if (options != null) {
                GuideComponent component = options.component;
                if (component != null) {
                    targets.add(component);
                }
            }
        }
        return targets;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public ItemBuilder setEnabled(boolean z) {
        this.enabled = z;
        return this;
    }
}
