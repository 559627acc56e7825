/*
 * Single-method callback that is handed one media3 value on each change.
 */
package unnamed;

import androidx.media3.common.e;

public interface MediaEventListener {
	void onChanged(e mediation);
}
