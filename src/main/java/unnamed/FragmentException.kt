/*
 * Abstract runtime exception that carries the Fragment it concerns and an optional message.
 */
package unnamed

import androidx.fragment.app.Fragment

abstract class FragmentException(
                        val fragment:Fragment,
                        msg:String?=null):RuntimeException(msg)
