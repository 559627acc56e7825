/*
 * Adapts the platform PathMeasure to the GraphicsPathMeasure interface by unwrapping
 * AndroidGraphicsPath arguments to their native Path before delegating to it. Any other
 * GraphicsPath implementation is rejected with UnsupportedOperationException.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

public final class AndroidPathMeasure implements GraphicsPathMeasure {
	public final PathMeasure pathMeasure;

	public AndroidPathMeasure(PathMeasure pathMeasure) {
		this.pathMeasure = pathMeasure;
	}

	@Override
	public void setPath(GraphicsPath path, boolean forceClosed) {
		PathMeasure pathMeasure = this.pathMeasure;
		// A null path stays null and is passed straight to the platform measure; only non-null
		// paths are type-checked.
		Path nativePath = null;
		if (path != null) {
			if (path instanceof AndroidGraphicsPath) {
				nativePath = ((AndroidGraphicsPath) path).getInternalPath();
			} else {
				throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
			}
		}
		pathMeasure.setPath(nativePath, forceClosed);
	}

	@Override
	public boolean getSegment(float startDistance, float stopDistance, GraphicsPath destination, boolean startWithMoveTo) {
		PathMeasure pathMeasure = this.pathMeasure;
		// A null destination fails the instanceof test, so it also throws.
		if (destination instanceof AndroidGraphicsPath) {
			return pathMeasure.getSegment(startDistance, stopDistance, ((AndroidGraphicsPath) destination).getInternalPath(), startWithMoveTo);
		}
		throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
	}

	@Override
	public float getLength() {
		return pathMeasure.getLength();
	}
}
