/*
 * Abstract holder that binds against a DrawScope and reports itself to an optional listener.
 */
package unnamed

abstract class ListenerHolder {
  open var listener: ((ListenerHolder) -> Unit)? = null

  abstract fun bind(drawScope: DrawScope)

  fun notifyListener() {
    listener?.invoke(this)
  }
}
