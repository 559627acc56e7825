/*
 * Builds a linear or radial gradient shader for a stroke each time it is drawn, and caches shaders
 * by a key quantized from three animated inputs so that frames with the same key reuse an existing
 * shader. The constructor subscribes this object to the color-stop, start-point and end-point
 * animations and passes each one to the layer. Drawing reads their current values to build a
 * shader, applies any color override installed through g, and sets the shader on this.i before
 * calling the superclass draw. Linear and radial shaders live in separate caches, so switching
 * type never returns the wrong shader class.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.airbnb.lottie.LottieDrawable;

public class GradientStrokeContent extends l11 {
    public final String name;
    public final boolean hidden;
    public final tb8 gradientType;
    public final jzb linearCache = new jzb();
    public final jzb radialCache = new jzb();
    public final RectF rect = new RectF();
    public final ex0 colorStops;
    public final ex0 startPoint;
    public final ex0 endPoint;
    /**
     * Number of quantization steps that computeCacheKey multiplies into each f() value; the
     * constructor divides lottieDrawable.O().d() by 32 and truncates, so any value under 32 gives
     * 0.
     */
    public final int cacheSteps;
    /**
     * Optional override for the gradient colors; while null, resolveColors returns the keyframed
     * colors unchanged.
     */
    public ufm colorAnimation;

    public GradientStrokeContent(LottieDrawable lottieDrawable, oy0 layer, qb8 stroke) { super(lottieDrawable, layer, stroke.b().toPaintCap(), stroke.g().toPaintJoin(), stroke.i(), stroke.k(), stroke.m(), stroke.h(), stroke.c());
         this.name = stroke.j();
         this.gradientType = stroke.f();
         this.hidden = stroke.n();
         this.cacheSteps = (int)(lottieDrawable.O().d()/32.0F);
         colorStops = stroke.e().a();
         // Each of the three animations gets this object through a() and is then handed to
         // layer.j(); start and end points repeat the same two steps.
         colorStops.a(this);
         layer.j(colorStops);
         startPoint = stroke.l().a();
         startPoint.a(this);
         layer.j(startPoint);
         endPoint = stroke.d().a();
         endPoint.a(this);
         layer.j(endPoint); }
    @Override public void g(Object o, a3c callback) {
         super.g(o,callback);
         // Only the t2c.O key affects this class; other keys are handled by super.g alone.
         if(o == t2c.O) {
             // An existing override is passed to f.H before it is dropped or replaced.
             if(colorAnimation != null) {
                 f.H(colorAnimation);
             }
             // A null callback leaves no override, so later draws fall back to the keyframed
             // colors.
             if(callback == null) {
                 colorAnimation = null;
             }else {
                 this.colorAnimation = new ufm(callback);
                 colorAnimation.a(this);
                 f.j(colorAnimation);
             }
         } }
    @Override public String getName() { return name; }
    /**
     * Hidden strokes return before any shader is built or any cache is touched.
     */
    @Override public void i(Canvas canvas , Matrix matrix , int i , cf6 effect) { if(hidden) {
    return;}e(rect,matrix,false); final Shader shader;
         // Any type other than tb8.LINEAR takes the radial path.
         if(gradientType == tb8.LINEAR) {
         shader = createLinearGradient();
         } else {
         shader = createRadialGradient();
        } this.i.setShader(shader); super.i(canvas,matrix,i,effect); }
    // Replaces the gradient colors with the animated override, reallocating when the count differs
    public final int[] resolveColors(int[] colors){
         ufm colorAnimation = this.colorAnimation;
         // Values come from h() cast to Integer[]; when the lengths match they are written into
         // the passed array itself instead of into a new one.
         if(colorAnimation != null) { Integer[] values = (Integer[]) colorAnimation.h(); int i = 0; if(colors.length == values.length) { while(i < colors.length) { colors[i] = values[i].intValue(); i++; } } else { colors = new int[values.length]; while(i < values.length) { colors[i] = values[i].intValue(); i++; } } } return colors; }
    /**
     * Rounds each of the three f() values times cacheSteps and folds the non-zero ones into a
     * 17/31 hash; 527 is 17*31, so the start hash seeds the key the same way the later steps
     * extend it. Example: startHash 2, endHash 3 and colorHash 0 give 2*527 = 1054, then 1054*31*3
     * = 98022, which is returned as is. With cacheSteps 0, all three round to 0 and the key is
     * always 17.
     */
    public final int computeCacheKey(){
         int startHash = Math.round(startPoint.f()*cacheSteps);
         int endHash = Math.round(endPoint.f()*cacheSteps);
         int colorHash = Math.round(colorStops.f()*cacheSteps);
         int i = 17;
         if(startHash != 0) { i = startHash * 527; } if(endHash != 0) { i = i * 31 * endHash; } if(colorHash != 0) { return i * 31 * colorHash; } return i; }
    /**
     * Looks up the linear cache by the widened key; only on a miss does it read the points and
     * colors, build a CLAMP gradient from start to end and store it under that key.
     */
    public final LinearGradient createLinearGradient(){
         int cacheKey = computeCacheKey();

         jzb linearSparseArray = this.linearCache;
         long key = (long) cacheKey;
         LinearGradient gradient = (LinearGradient) linearSparseArray.d(key);
         if(gradient != null) {return gradient; }

         PointF start = (PointF)this.startPoint.h();
         PointF end = (PointF)this.endPoint.h();
         jb8 gradientColor = (jb8)this.colorStops.h();
         
         int[] colors=gradientColor.d();
         colors = this.resolveColors(colors);
         LinearGradient linearGradient = new LinearGradient(start.x,start.y,end.x,end.y,colors,gradientColor.e(), Shader.TileMode.CLAMP);
         this.linearCache.i(key,linearGradient);
         return linearGradient; }
    /**
     * Uses the same cache-then-build flow as the linear path, but centers the gradient on the
     * start point and sets the radius to the start-to-end distance.
     */
    public final RadialGradient createRadialGradient(){
         int cacheKey = computeCacheKey();
         jzb longSparseArray = this.radialCache;
         long key = (long)cacheKey;
         RadialGradient radialGradient = (RadialGradient) longSparseArray.d(key);
         if(radialGradient != null) {
         return radialGradient;
         } PointF start = (PointF)this.startPoint.h();
         PointF end =(PointF)this.endPoint.h();
         jb8 gradientColor = (jb8)this.colorStops.h();
         int[] colors = gradientColor.d();
         colors = this.resolveColors(colors);
         float[] positions = gradientColor.e();
         float x = start.x;
         float y = start.y;
         // Example: start (10, 10) and end (13, 14) give hypot(3, 4) = 5.
         float radius = (float)Math.hypot(end.x-x,end.y-y);
         RadialGradient newGradient = new RadialGradient(x,y,radius,colors,positions,Shader.TileMode.CLAMP);this.radialCache.i(key,newGradient);
return newGradient; }
}
