package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {

    public final float pixelSpacing;

    public LetterSpacingSpan(float f) {
        this.pixelSpacing = f;
    }

    public final void applyLetterSpacing(TextPaint textPaint) {
        float textSize = textPaint.getTextSize() * textPaint.getTextScaleX();
        if (textSize == 0.0f) {
            return;
        }
        // Letter spacing is given in ems, so the pixel value is divided by the scaled text size
        textPaint.setLetterSpacing(this.pixelSpacing / textSize);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyLetterSpacing(ds);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        applyLetterSpacing(p);
    }
}
