/*
 * Coroutine scope base with three launch helpers. Each starts a coroutine in this scope that
 * passes the given block to a different method of the abstract lifecycle property.
 */
package unnamed

import androidx.lifecycle.a
import androidx.lifecycle.b
import androidx.lifecycle.c
import androidx.lifecycle.i
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class LifecycleLauncher : CoroutineScope {

    abstract val lifecycle: i


    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job = launch {
        lifecycle.a(block)
    }

    fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job  = launch {
        lifecycle.b(block)
    }

    fun launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job  = launch {
        lifecycle.c(block)
    }


}
