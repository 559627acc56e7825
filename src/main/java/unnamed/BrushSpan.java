/*
 * A text span that paints characters with a shader brush at a fixed alpha. The span's size is held
 * in a mutable state object, and the shader is held in a derived state whose value comes from
 * computeShader. updateDrawState reads that derived state, so the shader it applies depends on the
 * size last passed to setSize.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import androidx.compose.ui.graphics.ShaderBrush;

public final class BrushSpan extends CharacterStyle implements UpdateAppearance {
   public final ShaderBrush brush;
   public final float alpha;
   public final MutableResult sizeState;
   public final ProducedState shaderState;

   public BrushSpan(ShaderBrush brush, float alpha) {
      super();
      this.brush = brush;
      this.alpha = alpha;
      // The size starts as the unspecified value, so computeShader yields null until setSize
      // supplies a real, non-empty size.
      this.sizeState = ComposeStateKt.mutableStateOf(PackedSize.box(PackedSize.Companion.getUnspecified()), null, 2, null);
      BrushSpan span = this;
      this.shaderState = ComposeStateKt.derivedStateOf(() -> computeShader(span));
   }

   // No shader while the size is unspecified or empty
   public static final Shader computeShader(BrushSpan span) {
      Shader shader;
      if (span.getSize() != 9205357640488583168L && !PackedSize.isEmpty(span.getSize())) {
         shader = span.brush.createShader(span.getSize());
      } else {
         shader = null;
      }

      return shader;
   }

   public final long getSize() {
      return ((PackedSize)this.sizeState.getValue()).unbox();
   }

   public final void setSize(long size) {
      this.sizeState.setValue(PackedSize.box(size));
   }

   @Override
   public void updateDrawState(TextPaint paint) {
      // Alpha is applied before the shader is set. When computeShader returned null,
      // setShader(null) removes any shader already on the paint.
      TextPaintUtils.setAlpha(paint, this.alpha);
      paint.setShader((Shader)this.shaderState.getValue());
   }
}
