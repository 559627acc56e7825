/*
 * Abstract base that passes a fragment and an optional tag to FragmentException.
 */
package unnamed

import androidx.fragment.app.Fragment

abstract class FragmentHostBase(
    fragment: Fragment,
    tag: String? = null,
) : FragmentException(fragment, tag)
