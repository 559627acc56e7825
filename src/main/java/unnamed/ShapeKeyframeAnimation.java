/*
 * Animates a shape keyframe by interpolating its start and end ShapeData, running optional
 * decorators over the result and turning it into a Path. currentShape, resultPath and the start
 * and end paths (made on first need) are reused on every call, so the next getValue overwrites a
 * returned Path.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;
import com.airbnb.lottie.model.content.ShapeData;

public class ShapeKeyframeAnimation extends KeyframeAnimation {

    public List decorators;
    public Path startPath;
    public Path endPath;
    public final ShapeData currentShape;
    public final Path resultPath;

    @Override
    public boolean hasDecorators() {
        // A null list and an empty list both count as having no decorators.
        return decorators != null && !decorators.isEmpty();
    }

    public ShapeKeyframeAnimation(List keyframes) {
        super(keyframes);
        this.currentShape = new ShapeData();
        this.resultPath = new Path();
    }

    @Override
    public Path getValue(Keyframe keyframe, float keyframeProgress) {
        ShapeData startValue = (ShapeData) keyframe.startValue;
        ShapeData endValue = (ShapeData) keyframe.endValue;

        // A keyframe with no end value holds its start shape for the whole segment.
        this.currentShape.interpolateBetween(startValue, endValue != null ? endValue : startValue, keyframeProgress);

        ShapeData shapeData = this.currentShape;

        List decorators = this.decorators;
        if (decorators != null) {
            // Decorators are applied from last to first
            for (int i = decorators.size() - 1; i >= 0; i--) {
                // Each decorator gets the previous decorator's output, so their order changes the
                // final shape.
                shapeData = ((ShapeDecorator) this.decorators.get(i)).modify(shapeData);
            }
        }

        PathUtils.toPath(shapeData, this.resultPath);
        PathInterpolator2 pathInterpolator = this.interpolator;

        // When a path interpolator is set, its result is returned instead of resultPath. It is
        // built from the start and end shapes as they were before any decorator ran.
        if (pathInterpolator != null) {
            if (this.startPath == null) {
                this.startPath = new Path();
                this.endPath = new Path();
            }

            PathUtils.toPath(startValue, this.startPath);

            if (endValue != null) {
                PathUtils.toPath(endValue, this.endPath);
            }

            float startFrame = keyframe.startFrame;
            float endFrame = keyframe.endFrame;

            Path pathA = this.startPath;
            // With no end value, the start path serves as both ends, matching the hold case above.
            Path pathB = (endValue != null) ? this.endPath : pathA;

            float linearProgress = this.getLinearProgress();
            float progress = this.getProgress();

            return (Path) pathInterpolator.getValue(startFrame, endFrame, pathA, pathB, keyframeProgress, linearProgress, progress);
        }

        return this.resultPath;
    }

    public void setDecorators(List decorators) {
        this.decorators = decorators;
    }
}
