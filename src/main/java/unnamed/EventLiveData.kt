package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for one-off events: an observer receives only the values set after it started
 * observing, so a page that observes again (after recreation or on a new view) is not handed the
 * last event a second time.
 */
class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, EventObserver(version, observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(EventObserver(version, observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        if (observer is EventObserver<*>) {
            super.removeObserver(observer)
            return
        }
        // The caller holds the observer it passed in, not the wrapper registered for it.
        super.removeObserver(EventObserver(version, observer))
    }

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    private inner class EventObserver<V>(
        private val startVersion: Int,
        private val observer: Observer<in V>
    ) : Observer<V> {
        override fun onChanged(value: V) {
            if (version > startVersion) {
                observer.onChanged(value)
            }
        }

        override fun equals(other: Any?): Boolean =
            other is EventLiveData<*>.EventObserver<*> && other.observer == observer

        override fun hashCode(): Int = observer.hashCode()
    }
}
