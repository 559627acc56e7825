/*
 * Builds a flat list of normalized anchor boxes for a face detector from AnchorOptions.
 * generateAnchors first checks that the layer count is positive and matches the strides list. It
 * then walks the layers in runs of equal stride, collecting aspect ratios and scales through
 * calculateScale, and turns each pair into a width and height. It emits one Anchor per grid cell
 * per size, ordered by run, then row, then column, then size.
 */
package com.ixrevan.sns.internal.ml.facedetector.utils;

import com.ixrevan.sns.internal.ml.facedetector.models.Anchor;
import com.ixrevan.sns.internal.ml.facedetector.models.AnchorOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AnchorGenerator {

    public static final AnchorGenerator INSTANCE = new AnchorGenerator();

    // Linear interpolation between the two scales by stride index; the midpoint when there is a single stride.
    public final double calculateScale(double minScale, double maxScale, int strideIndex, int numStrides) {
        // Example: min 0.1, max 0.9 and index 1 of 5 strides give 0.1 + 0.8 * 1 / 4 = 0.3; the
        // single-stride branch also avoids dividing by zero.
        return numStrides == 1 ? 0.5d * (minScale + maxScale) : minScale + (maxScale - minScale) * 1.0d * strideIndex / (numStrides - 1.0F);
    }

    public final List generateAnchors(AnchorOptions options) {
        // A zero or negative layer count is rejected before any work; a null strides list then
        // fails with NullPointerException, and a size mismatch with IllegalArgumentException.
        if (!(options.getNumLayers() > 0)) {
            throw new IllegalArgumentException(("NumLayers must be greater than 0, numLayers: " + options.getNumLayers()).toString());
        }
        int numLayers = options.getNumLayers();
        List strides = options.getStrides();
        Objects.requireNonNull(strides);
        if (!(numLayers == strides.size())) {
            throw new IllegalArgumentException("Strides size must equal to NumLayers".toString());
        }
        ArrayList anchors = new ArrayList();
        for (int layerId = 0; layerId < options.getNumLayers(); ) {
            ArrayList anchorHeights = new ArrayList();
            ArrayList anchorWidths = new ArrayList();
            ArrayList aspectRatios = new ArrayList();
            ArrayList scales = new ArrayList();
            // Consecutive layers sharing the same stride are merged into one feature map.
            int lastSameStrideLayer = layerId;
            // The first pass always matches the layer against itself, so each run holds at least
            // one layer and the outer loop always advances.
            while (lastSameStrideLayer < options.getStrides().size() && ((Number) options.getStrides().get(lastSameStrideLayer)).intValue() == ((Number) options.getStrides().get(layerId)).intValue()) {
                double scale = calculateScale(options.getMinScale(), options.getMaxScale(), lastSameStrideLayer, options.getStrides().size());
                // With reduceBoxesInLowestLayer, stride index 0 gets three fixed boxes: ratio 1 at
                // scale 0.1, and ratios 2 and 0.5 at the computed scale.
                if (lastSameStrideLayer == 0 && options.getReduceBoxesInLowestLayer()) {
                    aspectRatios.add(Double.valueOf(1.0d));
                    aspectRatios.add(Double.valueOf(2.0d));
                    aspectRatios.add(Double.valueOf(0.5d));
                    scales.add(Double.valueOf(0.1d));
                    scales.add(Double.valueOf(scale));
                    scales.add(Double.valueOf(scale));
                } else {
                    int ratioCount = options.getAspectRatios().size();
                    for (int ratioIndex = 0; ratioIndex < ratioCount; ratioIndex++) {
                        aspectRatios.add(options.getAspectRatios().get(ratioIndex));
                        scales.add(Double.valueOf(scale));
                    }
                    // A positive interpolated ratio appends one more scale and ratio pair; at the
                    // last stride index the partner scale is 1.0, so scale 0.25 gives sqrt(0.25) =
                    // 0.5.
                    if (options.getInterpolatedScaleAspectRatio() > 0.0d) {
                        scales.add(Double.valueOf(Math.sqrt(scale * (lastSameStrideLayer != options.getStrides().size() - 1 ? calculateScale(options.getMinScale(), options.getMaxScale(), lastSameStrideLayer, options.getStrides().size()) : 1.0d))));
                        aspectRatios.add(Double.valueOf(options.getInterpolatedScaleAspectRatio()));
                    }
                }
                lastSameStrideLayer++;
            }
            int aspectRatioCount = aspectRatios.size();
            for (int ratioIndex = 0; ratioIndex < aspectRatioCount; ratioIndex++) {
                // Height is scale / sqrt(ratio) and width is scale * sqrt(ratio), so width /
                // height equals the ratio; scale 0.2 with ratio 4 gives height 0.1 and width 0.4.
                double ratioSqrt = Math.sqrt(((Number) aspectRatios.get(ratioIndex)).doubleValue());
                anchorHeights.add(Double.valueOf(((Number) scales.get(ratioIndex)).doubleValue() / ratioSqrt));
                anchorWidths.add(Double.valueOf(((Number) scales.get(ratioIndex)).doubleValue() * ratioSqrt));
            }
            int featureMapHeight;
            int featureMapWidth;
            // Explicit grid sizes are read at the run's first layer index when the height list is
            // non-empty; otherwise the size is ceil(input / stride), so 130 / 8 = 16.25 becomes 17
            // cells.
            if (!options.getFeatureMapHeight().isEmpty()) {
                featureMapHeight = ((Number) options.getFeatureMapHeight().get(layerId)).intValue();
                featureMapWidth = ((Number) options.getFeatureMapWidth().get(layerId)).intValue();
            } else {
                double stride = ((Number) options.getStrides().get(layerId)).intValue();
                featureMapHeight = (int) Math.ceil(options.getInputSizeHeight() * 1.0d / stride);
                featureMapWidth = (int) Math.ceil(options.getInputSizeWidth() * 1.0d / stride);
            }
            for (int row = 0; row < featureMapHeight; row++) {
                for (int column = 0; column < featureMapWidth; column++) {
                    int anchorCount = anchorHeights.size();
                    for (int anchorIndex = 0; anchorIndex < anchorCount; anchorIndex++) {
                        // Centers are normalized to the grid: column 3 with offset 0.5 on a
                        // 16-wide map gives 3.5 / 16 = 0.21875.
                        double xCenter = ((column + options.getAnchorOffsetX()) * 1.0d) / featureMapWidth;
                        double yCenter = ((row + options.getAnchorOffsetY()) * 1.0d) / featureMapHeight;
                        double height = 1.0d;
                        // A fixed anchor size makes each anchor 1 x 1 but still emits one per
                        // ratio.
                        double width = options.getFixedAnchorSize() ? 1.0d : ((Number) anchorWidths.get(anchorIndex)).doubleValue();
                        if (!options.getFixedAnchorSize()) {
                            height = ((Number) anchorHeights.get(anchorIndex)).doubleValue();
                        }
                        anchors.add(new Anchor((float) xCenter, (float) yCenter, (float) width, (float) height));
                    }
                }
            }
            // Skips the layers merged into this run, so each stride group is emitted once.
            layerId = lastSameStrideLayer;
        }
        return anchors;
    }
}
