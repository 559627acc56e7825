package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData holding a state; built with an initial value, or with none until the first
 * set or post.
 */
class MutableLiveState<T> : MutableLiveData<T> {

    constructor() : super()

    constructor(initialValue: T) : super(initialValue)
}
