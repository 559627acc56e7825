package unnamed

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Base of the page presenters and controllers: the host adds it to a lifecycle, and a subclass
 * overrides only the lifecycle callbacks it needs.
 */
abstract class BasePresenter : DefaultLifecycleObserver
