/*
 * Lets a coroutine suspend in await until a callback scheduled on the attached Modifier.Node runs,
 * completing and clearing a shared deferred. The element and its node share the node and deferred
 * fields, so scheduling happens either in await, if a node is attached, or later in onAttach, if a
 * deferred is already waiting.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement
import kotlinx.coroutines.CompletableDeferred

class AwaitableNode : ModifierNodeElement<AwaitableNode.NodeState>() {
  private var node: NodeState? = null
  private var deferred: CompletableDeferred<Unit>? = null

  override fun equals(other: Any?) = other === this

  override fun hashCode() = 234

  override fun update(node: NodeState) {}

  override fun create() = NodeState()

  suspend fun await() {
    // Callers that arrive while a deferred exists reuse it, so only the first caller schedules the
    // callback.
    val current = deferred ?: CompletableDeferred<Unit>().also { created ->
      deferred = created
      node?.let {
        if (it.isAttached) it.scheduleCancel()
      }
    }
    current.await()
  }

  inner class NodeState : Modifier.Node() {
    private var cancelable: CallbackScheduler.Handle? = null

    override fun onAttach() {
      node = this
      if (deferred != null) {
        scheduleCancel()
      }
    }

    override fun onDetach() {
      if (node === this) {
        node = null
      }
      cancelable?.cancel()
      cancelable = null
    }

    // 在节点上调度回调，触发时完成等待中的 deferred
    fun scheduleCancel() {
      cancelable = scheduleOnNode(this, 0L, 0L) {
        cancelable?.cancel()
        cancelable = null
        deferred?.complete(Unit)
        deferred = null
      }
    }
  }
}
