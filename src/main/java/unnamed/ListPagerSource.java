/*
 * Keyframe source over a list that animates integer values from the inherited keyframes.
 */
package unnamed;

import java.util.List;

public class ListPagerSource extends ListSourceBase {
	public ListPagerSource(List list) {
		super(list);
	}

	@Override
	public KeyframeAnimation<Integer> createAnimation() {
		return new IntegerKeyframeAnimation(this.keyframes);
	}
}
